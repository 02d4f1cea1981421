// Stand-in for the Bukkit API, written for the TimePass plug-ins: only the members they call.
package org.bukkit.scheduler;

import me.baks.standin.ConsoleServer;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    /**
     * Runs this task after delay ticks, then every period ticks (20 ticks a second).
     */
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        ((ConsoleServer) plugin.getServer()).schedule(this, delay, period);
    }
}
