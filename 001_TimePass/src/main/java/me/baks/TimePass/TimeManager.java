package me.baks.TimePass;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class TimeManager {

    static TimePass plugin = TimePass.plugin;


    public TimeManager(){
        // Every 100 ticks (5 seconds) add 5 seconds of play time to each online player
        new BukkitRunnable(){

            @Override
            public void run() {
                for (Player player : plugin.getServer().getOnlinePlayers()){
                   PluginManager.addTime(player, 5);

                }
            }
        }.runTaskTimer(plugin, 20, 100);
    }

}
