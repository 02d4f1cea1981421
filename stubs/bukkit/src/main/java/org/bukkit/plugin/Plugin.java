// Stand-in for the Bukkit API, written for the TimePass plug-ins: only the members they call.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {

    Server getServer();
}
