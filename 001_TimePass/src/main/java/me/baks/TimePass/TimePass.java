/*
 * Plugin entry point. onEnable publishes the instance, looks up optional plugins, registers the
 * listener and the /pass executor, prepares storage, loads players already online and starts the
 * play-time timer. onDisable writes every online player back to disk.
 */
package me.baks.TimePass;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class TimePass extends JavaPlugin {

        static TimePass plugin;

        Plugin jobsReborn;
        Plugin permissionEx;
        Plugin uralClans2;

        @Override
        public void onEnable(){
            // Must come first, because the other classes copy TimePass.plugin into static fields
            // when they initialize.
            plugin = this;

            // Each lookup is null when that plugin is not installed, and PluginManager.replaceText
            // then writes "No".
            jobsReborn = getServer().getPluginManager().getPlugin("Jobs");
            uralClans2 = getServer().getPluginManager().getPlugin("UralClans2");
            permissionEx = getServer().getPluginManager().getPlugin("PermissionsEx");
            getServer().getPluginManager().registerEvents(new PluginListener(), this);
            saveDefaultConfig();
            getCommand("pass").setExecutor(new CommandManager());
            ConfigManager.createFolder();
            // Players already online at enable get no join event, so they are loaded here.
            for (Player player : getServer().getOnlinePlayers()){
                ConfigManager.loadPlayerToMemory(player);
            }
            new TimeManager();
        }

        @Override
        public void onDisable(){
            for (Player player : getServer().getOnlinePlayers()){
                ConfigManager.savePlayerToFile(player);
            }
        }
}
