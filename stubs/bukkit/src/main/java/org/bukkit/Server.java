// Stand-in for the Bukkit API, written for the TimePass plug-ins: only the members they call.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {

    PluginManager getPluginManager();

    Collection<Player> getOnlinePlayers();

    /**
     * An online player whose name matches exactly, else one whose name starts with it, ignoring
     * case; null when there is none.
     */
    Player getPlayer(String name);
}
