/*
 * Builds the passport screen and fills its text from the in-memory PlayerList entry and, when
 * present, the clan, jobs and permissions plugins. openGUI reads two string lists from the config
 * and runs each line through replaceText. The lines become the lore of a book and a paper item in
 * a nine-slot inventory. The class also checks that a named player is online, and keeps each
 * player's total time in seconds, shown as days and clock time.
 */
package me.baks.TimePass;

import com.gamingmesh.jobs.Jobs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import ru.jampire.bukkit.uralclans2.Clan;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class PluginManager {

	static TimePass plugin = TimePass.plugin;

	public static void openGUI(Player player) {
		player.closeInventory();
		Inventory inventory = Bukkit.createInventory(null, 9, ConfigManager.GuiName);

		ArrayList<String> PASSPORT = new ArrayList<>();
		// A missing Pasport list yields no lines, leaving the book without lore.
		for (String s : plugin.getConfig().getStringList("Pasport")) {
			PASSPORT.add(replaceText(player, s));
		}

		ArrayList<String> DESCRIPTION = new ArrayList<>();
		for (String s : plugin.getConfig().getStringList("Description"))
		{
			DESCRIPTION.add(replaceText(player, s));
		}

		ItemStack item = new ItemStack(Material.BOOK);
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(ConfigManager.GuiName);
		itemMeta.setLore(PASSPORT);
		item.setItemMeta(itemMeta);

		ItemStack descriptionItem = new ItemStack(Material.PAPER);
		ItemMeta descriptionItemMeta = descriptionItem.getItemMeta();
		descriptionItemMeta.setDisplayName(ConfigManager.DescriptionItem);
		descriptionItemMeta.setLore(DESCRIPTION);
		descriptionItem.setItemMeta(descriptionItemMeta);

		// Slot 4 is the middle of the nine-slot row and slot 8 is the last.
		inventory.setItem(4, item);
		inventory.setItem(8, descriptionItem);

		player.openInventory(inventory);
	}

	/**
	 * This is the same screen as the one-argument form, but the text comes from passPlayer while
	 * player is the one who sees it.
	 */
	public static void openGUI(Player player, Player passPlayer) {
		player.closeInventory();
		Inventory inventory = Bukkit.createInventory(null, 9, ConfigManager.GuiName);

		ArrayList<String> PASSPORT = new ArrayList<>();
		for (String s : plugin.getConfig().getStringList("Pasport")) {
			PASSPORT.add(replaceText(passPlayer, s));
		}

		ArrayList<String> DESCRIPTION = new ArrayList<>();
		for (String s : plugin.getConfig().getStringList("Description"))
		{
			DESCRIPTION.add(replaceText(passPlayer, s));
		}

		ItemStack item = new ItemStack(Material.BOOK);
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(ConfigManager.GuiName);
		itemMeta.setLore(PASSPORT);
		item.setItemMeta(itemMeta);

		ItemStack descriptionItem = new ItemStack(Material.PAPER);
		ItemMeta descriptionItemMeta = descriptionItem.getItemMeta();
		descriptionItemMeta.setDisplayName(ConfigManager.DescriptionItem);
		descriptionItemMeta.setLore(DESCRIPTION);
		descriptionItem.setItemMeta(descriptionItemMeta);

		inventory.setItem(4, item);
		inventory.setItem(8, descriptionItem);

		player.openInventory(inventory);
	}

	@SuppressWarnings("deprecation")
	static String replaceText(Player player, String text) {
		// This needs a loaded entry for this player, because every token is filled from it.
		PlayerList pl = PlayerList.getByName(player.getName());
		// Tokens are replaced in this order, so text inserted earlier is scanned by later ones: a
		// vk value holding %deaths is expanded too. A null value prints as the word null through
		// the + "" concatenation.
		text = text.replaceAll("%name", pl.getPlayerName() + "");
		text = text.replaceAll("%playerKills", pl.getPlayerKills() + "");
		text = text.replaceAll("%mobKills", pl.getMobKills() + "");
		// player-supplied values are inserted literally
		text = text.replace("%vk", pl.getVk() + "");
		text = text.replaceAll("%deaths", pl.getDeaths() + "");
		text = text.replace("%skype", pl.getSkype() + "");
		text = text.replaceAll("%sex", pl.getSex() + "");
		text = text.replaceAll("%dateReg", pl.getDateReg() + "");
		// Unlike the other tokens, total time is formatted rather than printed raw.
		text = text.replaceAll("%totalTime", getFormatTime(player));
		text = text.replaceAll("%passNumber", pl.getPassNumber() + "");

		if (plugin.uralClans2 != null) {
			// A player in no clan reads "No", as when the hook is absent.
			Clan clan = Clan.getClanByName(player.getName());
			// The clan is looked up by the player's name.
			text = text.replaceAll("%clan", (clan != null ? clan.getName() : "No") + "");
		}
		else {
			text = text.replaceAll("%clan", "No");
		}
		if (plugin.jobsReborn != null) {
			// This inserts the honorific from the player's jobs record. Without the hook it
			// becomes "No", like %clan and %prefix.
			text = text.replaceAll("%jobs", Jobs.getPlayerManager().getJobsPlayer(player).getDisplayHonorific() + "");
		}
		else {
			text = text.replaceAll("%jobs", "No");
		}
		if (plugin.permissionEx != null) {
			text = text.replaceAll("%prefix", PermissionsEx.getPermissionManager().getUser(player).getPrefix() + "");
		}
		else {
			text = text.replaceAll("%prefix", "No");
		}

		// Colors are translated after substitution, so & codes inside player-supplied values
		// become colors as well.
		return ChatColor.translateAlternateColorCodes('&', text);
	}

	/**
	 * The result is true only for a non-null, online player; otherwise the caller gets a message
	 * and false.
	 */
	public static Boolean checkPlayer(Player player, Player argPlayer){
		if (argPlayer != null) {
			if (argPlayer.isOnline()){
				return true;
			} else {
				player.sendMessage("§cPlayer is not online");
				return false;
			}
		} else {
			player.sendMessage("§4Invalid player");
			return false;
		}
	}

	public static Boolean checkPlayer(Player player, String playerName){
		// After resolving the name through the server, this runs the same checks as the Player
		// overload. The command looks the player up again to open the screen.
		Player argPlayer = plugin.getServer().getPlayer(playerName);
		if (argPlayer != null) {
			if (argPlayer.isOnline()){
				return true;
			} else {
				player.sendMessage("§cPlayer is not online");
				return false;
			}
		} else {
			player.sendMessage("§4Invalid player");
			return false;
		}
	}

	static void setTime(Player player, int time) {
		PlayerList pl = PlayerList.getByName(player.getName());
		// This replaces the stored total, in seconds.
		pl.setTotalTime((long) time);
	}

	static void addTime(Player player, int time) {
		PlayerList pl = PlayerList.getByName(player.getName());
		long t = getTime(player);
		// The int is widened to long before it is added.
		pl.setTotalTime(t + time);
	}

	static long getTime(Player player) {
		PlayerList pl = PlayerList.getByName(player.getName());
		return pl.getTotalTime();
	}

	static String getFormatTime(Player player) {
		long sec = getTime(player);
		// Take 90061 seconds: minutes is 1501, hours 25 and days 1, and the UTC clock reads
		// 01:01:01, giving 1:01:01:01 before coloring. The clock wraps every 24 hours, so days
		// carries the rest.
		int minutes = (int) (sec / 60);
		int hours = minutes / 60;
		int days = hours / 24;

		Date date = new Date(sec*1000L); // *1000 is to convert seconds to milliseconds
		DateFormat df = new SimpleDateFormat("HH:mm:ss");
		df.setTimeZone(TimeZone.getTimeZone("UTC")); // give a timezone reference for formatting

		String format = "§c" + days + ":" + df.format(date);
		// Each colon becomes a gray colon followed by red again, so the numbers stay red.
		format = format.replace(":", "§7:§c");
		return format;
	}
}
