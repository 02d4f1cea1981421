/*
 * Keeps each player's passport as a YAML file named after the player under a fixed folder, and
 * moves it between that file and the in-memory PlayerList. The calls depend on one another:
 * createFile expects the folder to exist, and savePlayerToFile needs the entry that
 * loadPlayerToMemory added. Message strings are read once from the main config, with & color codes
 * turned into section-sign codes.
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
     * This relative path is resolved against the server's working directory.
     */
    static String PathToFiles = "plugins/X-TimePass/Players/";
    static TimePass plugin = TimePass.plugin;

    /**
     * These fields are read once, when the class is first used, so later changes to the config are
     * not picked up by them.
     */
    static String GuiName                = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("GuiName"));
    static String DescriptionItem        = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("DescriptionItem"));
    static String noPermission           = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.NoPermission"));
    static String skypeInstalled         = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.SkypeInstalled"));
    static String sexInstalled           = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.SexInstalled"));
    static String vkInstalled            = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.VKInstalled"));
    static String Male                   = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Male"));
    static String Female                 = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Female"));

    static void createFolder() {
        File file = new File(PathToFiles);
        if (!file.exists()) {
            // mkdir creates only the last folder, so plugins/X-TimePass must already exist for
            // this to succeed.
            if (file.mkdir()){
                System.out.println("[X-TimePass] Directory is created!");
            }
            else {
                System.out.println("[X-TimePass] Failed to create directory!");
            }
        }
    }

    static void createFile(Player player) {
        File file = new File(PathToFiles + player.getName() + ".yml");

		FileConfiguration fileConfiguration = YamlConfiguration.loadConfiguration(file);

        // An existing file is left untouched, so each player gets defaults and a pass number only
        // once.
        if (!file.exists()) {
			DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
			Date date = new Date();
			Integer passNumber = plugin.getConfig().getInt("LastPasportNumber");

			fileConfiguration.set("PlayerName", player.getName());
			// Counts are written as the text "0", and getInt on that loaded value still gives 0.
			fileConfiguration.set("PlayerKills", "0");
			fileConfiguration.set("MobKills", "0");
			fileConfiguration.set("Deaths", "0");
			fileConfiguration.set("VK", "<Not installed>");
			fileConfiguration.set("Skype", "<Not installed>");
			fileConfiguration.set("Sex", "<Not installed>");
			fileConfiguration.set("DateReg", dateFormat.format(date));
			fileConfiguration.set("TotalTime", 0);
			// The config counter holds the last number given out: with LastPasportNumber 4 this
			// player gets "#00005" and the counter becomes 5. The zeros are a fixed prefix, not
			// padding, so 11 gives "#000012".
			fileConfiguration.set("PassNumber", "#0000" + (passNumber + 1));

			// The player file is saved before the counter, and since saveFile only prints its
			// errors, the counter advances even if this save fails.
			saveFile(fileConfiguration, file);

			plugin.getConfig().set("LastPasportNumber", passNumber + 1);
			plugin.saveConfig();
			System.out.println("[X-TimePass] File " + player.getName() + ".yml created!");
        }
    }

    static void loadPlayerToMemory(Player player) {
        File file = new File(PathToFiles + player.getName() + ".yml");
		FileConfiguration fileConfiguration = YamlConfiguration.loadConfiguration(file);

		// The constructor registers the entry in PlayerList.players, and calling this twice for
		// one name adds a second entry. Missing keys load as 0 or null.
		new PlayerList(player.getName(),
				fileConfiguration.getInt("PlayerKills"),
				fileConfiguration.getInt("MobKills"),
				fileConfiguration.getInt("Deaths"),
				fileConfiguration.getString("VK"),
				fileConfiguration.getString("Skype"),
				fileConfiguration.getString("Sex"),
				fileConfiguration.getString("DateReg"),
				fileConfiguration.getLong("TotalTime"),
				fileConfiguration.getString("PassNumber"));

		System.out.println("[X-TimePass] Player " + player.getName() + " loaded!");
	}

    static void savePlayerToFile(Player player) {
    	File file = new File(PathToFiles + player.getName() + ".yml");
		FileConfiguration fileConfiguration = YamlConfiguration.loadConfiguration(file);
		// This needs the entry that loadPlayerToMemory added for this name.
		PlayerList playerList = PlayerList.getByName(player.getName());

		fileConfiguration.set("PlayerName", player.getName());
		fileConfiguration.set("PlayerKills", playerList.getPlayerKills());
		fileConfiguration.set("MobKills", playerList.getMobKills());
		fileConfiguration.set("VK", playerList.getVk());
		fileConfiguration.set("Deaths", playerList.getDeaths());
		fileConfiguration.set("Skype", playerList.getSkype());
		fileConfiguration.set("Sex", playerList.getSex());
		fileConfiguration.set("DateReg", playerList.getDateReg());
		fileConfiguration.set("TotalTime", playerList.getTotalTime());
		fileConfiguration.set("PassNumber", playerList.getPassNumber());

		saveFile(fileConfiguration, file);
		// Only the first entry found for the name is removed. This runs even when the save above
		// failed.
		PlayerList.getPlayers().remove(PlayerList.getByName(player.getName()));
		System.out.println("[X-TimePass] Player " + player.getName() + " unloaded!");
	}

	/**
	 * Errors are printed and not passed on, so callers cannot tell whether the save worked.
	 */
	static void saveFile(FileConfiguration fileConfiguration, File file) {
		try {
			fileConfiguration.save(file);
			System.out.println("[X-TimePass] File " + file.getName() + " saved!");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
