// Stand-in for the Jobs plug-in: only what X-TimePass calls. plugins/Jobs/config.yml maps a
// player's name to the list of their jobs.
package com.gamingmesh.jobs;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Jobs extends JavaPlugin {

    private static Jobs plugin;

    @Override
    public void onEnable() {
        plugin = this;
    }

    public static PlayerManager getPlayerManager() {
        return new PlayerManager();
    }

    public static class PlayerManager {

        public JobsPlayer getJobsPlayer(Player player) {
            return new JobsPlayer(player.getName());
        }
    }

    public static class JobsPlayer {

        private final String name;

        JobsPlayer(String name) {
            this.name = name;
        }

        /**
         * The player's jobs joined by a space; empty when they have none.
         */
        public String getDisplayHonorific() {
            return String.join(" ", plugin.getConfig().getStringList(name));
        }
    }
}
