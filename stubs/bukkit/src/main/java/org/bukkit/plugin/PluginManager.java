// Stand-in for the Bukkit API, written for the TimePass plug-ins: only the members they call.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

    /**
     * The loaded plug-in of that name (from its plugin.yml), or null when it is not installed.
     */
    Plugin getPlugin(String name);

    void registerEvents(Listener listener, Plugin plugin);
}
