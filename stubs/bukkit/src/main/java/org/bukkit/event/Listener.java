// Stand-in for the Bukkit API, written for the TimePass plug-ins: only the members they call.
package org.bukkit.event;

public interface Listener {
}
