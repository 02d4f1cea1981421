/*
 * Keeps player records as one YAML file per player name under PathToFiles and moves them between
 * disk and the in-memory PlayerList registry. createFile writes defaults and a new pass number for
 * a first-time player. loadPlayerToMemory builds the PlayerList entry from the file, and
 * savePlayerToFile writes the entry back and removes it. Join and quit events drive that sequence.
 * The message strings are read from the plugin config once, when the class initializes, so later
 * config changes do not reach them.
 */
package me.baks.TimePass;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ConfigManager {

    /**
     * Relative path, so it resolves against the server's working directory.
     */
    static String PathToFiles = "plugins/X-TimePass/Players/";

    static TimePass plugin = TimePass.plugin;

    /**
     * These initializers run on first use of the class, which in onEnable comes after plugin is
     * set and saveDefaultConfig has run.
     */
    static String GuiName = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("GuiName"));
    static String DescriptionItem = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("DescriptionItem"));
    static String noPermission = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.NoPermission"));
    static String skypeInstalled = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.SkypeInstalled"));
    static String sexInstalled = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.SexInstalled"));
    static String Male = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Male"));
    static String Female = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Female"));

    static void createFolder()
    {
        File file = new File(PathToFiles);

        if(!file.exists())
        {
            // mkdir creates only the last directory of the path, so it fails when the parent
            // folder is missing; either outcome is only logged.
            if(file.mkdir())
            {
                System.out.println("[X-TimePass] Directory is created!");
            }
            else
            {
                System.out.println("[X-TimePass] Failed to create directory!");
            }
        }
    }

    static void createFile(Player player){
        File file = new File(PathToFiles + player.getName() + ".yml");
        YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);
        // An existing file is left untouched, so a returning player keeps their stats and pass
        // number.
        if (!file.exists()){
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date = new Date();
            // getInt yields 0 when the key is absent, so the first pass is "#00001". With
            // LastPasportNumber 41 the new file gets "#000042" and 42 is stored back. The prefix
            // is joined, not padded, so 123 gives "#0000123".
            Integer passNumber = plugin.getConfig().getInt("LastPasportNumber");
            yamlConfiguration.set("PlayerName",player.getName());
            yamlConfiguration.set("PlayerKills","0");
            yamlConfiguration.set("MobKills", "0");
            yamlConfiguration.set("Deaths", "0");
            yamlConfiguration.set("Skype", "<Not installed>");
            yamlConfiguration.set("Sex", "<Not installed>");
            yamlConfiguration.set("DateReg", dateFormat.format(date));
            yamlConfiguration.set("TotalTime", 0);
            yamlConfiguration.set("PassNumber", "#0000" + (passNumber + 1));
            saveFile(yamlConfiguration, file);
            // The counter advances only when a new file is written, so each new player uses up
            // exactly one number.
            plugin.getConfig().set("LastPasportNumber", passNumber + 1);
            plugin.saveConfig();
            System.out.println("[X-TimePass] File " + player.getName() + ".yml created!");
        }
    }


    static void loadPlayerToMemory(Player player){

        File file = new File(PathToFiles + player.getName() + ".yml");
        // Absent keys read as 0 for the numeric getters and null for the string getters.
        YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);

        // The constructor registers the new entry in PlayerList.players
        new PlayerList(
                player.getName(),
                yamlConfiguration.getInt("PlayerKills"),
                yamlConfiguration.getInt("MobKills"),
                yamlConfiguration.getInt("Deaths"),
                yamlConfiguration.getString("Skype"),
                yamlConfiguration.getString("Sex"),
                yamlConfiguration.getString("DateReg"),
                yamlConfiguration.getLong("TotalTime"),
                yamlConfiguration.getString("PassNumber"));

        System.out.println("[X-TimePass] Player " + player.getName() + " loaded!");
    }

    /**
     * Writes the in-memory entry back and then drops it from PlayerList.players. The lookup must
     * happen before the removal.
     */
    static void savePlayerToFile(Player player){
        File file = new File(PathToFiles + player.getName() + ".yml");
        YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);
        PlayerList pl = PlayerList.getByName(player.getName());
        yamlConfiguration.set("PlayerName", player.getName());
        yamlConfiguration.set("PlayerKills", pl.getPlayerKills());
        yamlConfiguration.set("MobKills", pl.getMobKills());
        yamlConfiguration.set("Deaths", pl.getDeaths());
        yamlConfiguration.set("Skype", pl.getSkype());
        yamlConfiguration.set("Sex", pl.getSex());
        yamlConfiguration.set("DateReg", pl.getDateReg());
        yamlConfiguration.set("TotalTime", pl.getTotalTime());
        yamlConfiguration.set("PassNumber", pl.getPassNumber());
        saveFile(yamlConfiguration, file);
        PlayerList.players.remove(PlayerList.getByName(player.getName()));
        System.out.println("[X-TimePass] Player " + player.getName() + " unloaded!");
    }

    /**
     * An IOException is printed and not rethrown, so callers continue either way; savePlayerToFile
     * still removes the entry afterwards.
     */
    static void saveFile(FileConfiguration yamlConfiguration, File file){
        try {
            yamlConfiguration.save(file);
            System.out.println("[X-TimePass] File " + file.getName() + " saved!");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
