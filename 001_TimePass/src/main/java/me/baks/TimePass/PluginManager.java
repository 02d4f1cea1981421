/*
 * Builds the pass window and its placeholder text, checks target names for the command, and keeps
 * the play-time counter in PlayerList. openGUI fills a nine-slot inventory titled GuiName with a
 * book and a paper. Their lore lines come from the config lists "Pasport" and "Description", each
 * passed through replaceText for the pass owner. replaceText reads the owner's PlayerList entry,
 * so the owner must be loaded. The plugin fields set in TimePass decide whether the clan, job and
 * prefix placeholders are filled or read "No".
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

@SuppressWarnings("deprecation")
public class PluginManager {

    static TimePass plugin = TimePass.plugin;

    /**
     * Shows the player their own pass; the two-argument overload differs only in whose data fills
     * the lore.
     */
    public static void openGUI(Player player)
    {
        player.closeInventory();
        Inventory inventory = Bukkit.createInventory(null,9, ConfigManager.GuiName);
        ArrayList<String> PASSPORT = new ArrayList<>();

        for (String text : plugin.getConfig().getStringList("Pasport"))
        {
            PASSPORT.add(replaceText(player, text));
        }
        ArrayList<String> DESCRIPTION = new ArrayList<>();
        for (String text : plugin.getConfig().getStringList("Description"))
        {
            DESCRIPTION.add(replaceText(player, text));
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

        // Slot 4 is the middle of the nine-slot row, and slot 8 is the last.
        inventory.setItem(4, item);
        inventory.setItem(8, descriptionItem);
        player.openInventory(inventory);
    }

    /**
     * player is the viewer who gets the window, and passPlayer is the one whose data is shown.
     * /pass view passes (sender, target), and /pass show passes (target, sender).
     */
    public static void openGUI(Player player, Player passPlayer)
    {
        player.closeInventory();
        Inventory inventory = Bukkit.createInventory(null,9, ConfigManager.GuiName);
        ArrayList<String> PASSPORT = new ArrayList<>();

        for (String text : plugin.getConfig().getStringList("Pasport"))
        {
            PASSPORT.add(replaceText(passPlayer, text));
        }
        ArrayList<String> DESCRIPTION = new ArrayList<>();
        for (String text : plugin.getConfig().getStringList("Description"))
        {
            DESCRIPTION.add(replaceText(passPlayer, text));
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


    /**
     * Replaces each %placeholder with the matching value for the player and then translates '&'
     * color codes over the whole line, so codes inside inserted values are translated too.
     * replaceAll reads each placeholder as a regex and each value as a replacement string.
     */
    static String replaceText(Player player, String text){

        PlayerList pl = PlayerList.getByName(player.getName());
        text = text.replaceAll("%name", "" + pl.getPlayerName());
        text = text.replaceAll("%playerKills", "" + pl.getPlayerKills());
        text = text.replaceAll("%mobKills", "" + pl.getMobKills());
        text = text.replaceAll("%deaths", "" + pl.getDeaths());
        // The player-set Skype is inserted literally, so a '$' or '\' in it is no group reference.
        text = text.replace("%skype", "" + pl.getSkype());
        text = text.replaceAll("%sex", "" + pl.getSex());
        text = text.replaceAll("%dateReg", "" + pl.getDateReg());
        text = text.replaceAll("%totalTime", PluginManager.getFormatTime(player));
        text = text.replaceAll("%passNumber", "" + pl.getPassNumber());
        if (plugin.uralClans2 != null)
        {
            // A player in no clan reads "No", as when the hook is absent.
            Clan clan = Clan.getClanByName(player.getName());
            text = text.replaceAll("%clan", "" + (clan != null ? clan.getName() : "No"));
        }
        else
        {
            text = text.replaceAll("%clan", "No");
        }

        if (plugin.jobsReborn != null)
        {

            text = text.replaceAll("%jobs", "" + Jobs.getPlayerManager().getJobsPlayer(player).getDisplayHonorific());
        }
        else
        {
            text = text.replaceAll("%jobs", "No");
        }

        if (plugin.permissionEx != null)
        {
            text = text.replaceAll("%prefix", "" + PermissionsEx.getPermissionManager().getUser(player).getPrefix());
        }
        else
        {
            text = text.replaceAll("%prefix", "No");
        }
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * Tells player the reason and returns false when argPlayer is null or offline.
     */
    public static Boolean checkPlayer(Player player, Player argPlayer){
        if (argPlayer != null)
        {
            if (argPlayer.isOnline())
            {
                return true;
            }
            player.sendMessage("§cPlayer is not online");
            return false;
        }
            player.sendMessage("§4Invalid player");
            return false;
    }

    /**
     * Resolves the name through the server's player lookup. CommandManager looks the name up again
     * afterwards to get the Player it opens the window with.
     */
    public static Boolean checkPlayer(Player player, String playerName){
        Player argPlayer = plugin.getServer().getPlayer(playerName);
        if (argPlayer != null)
        {
            if (argPlayer.isOnline())
            {
                return true;
            }
            player.sendMessage("§cPlayer is not online");
            return false;
        }
        player.sendMessage("§4Invalid player");
        return false;
    }

    static void setTime(final Player player, int time)
    {
        PlayerList pl = PlayerList.getByName(player.getName());
        // Overwrites the total instead of adding to it.
        pl.setTotalTime((long) time);
    }

    static void addTime(final Player player, int time){
        PlayerList pl = PlayerList.getByName(player.getName());
        // time is in seconds; TimeManager passes 5 on each run.
        long t = PluginManager.getTime(player);
        pl.setTotalTime(t + time);
    }

    static long getTime(final Player player)
    {
        PlayerList pl = PlayerList.getByName(player.getName());
        return pl.getTotalTime();
    }

    /**
     * Formats total seconds as days:HH:mm:ss. Days come from integer division, and HH:mm:ss comes
     * from formatting the seconds as a UTC instant after the epoch, which wraps the hours at 24.
     * Example: 93784 s gives 1563 minutes, 26 hours and 1 day, and the instant reads 02:03:04, so
     * the text is "1:02:03:04" before formatting codes are added.
     */
    static String getFormatTime(final Player player){
        long sec = PluginManager.getTime(player);
        int minutes =  (int)(sec / 60);
        int hours = minutes / 60;
        int days = hours / 24;
        Date date = new Date(sec * 1000);
        DateFormat df = new SimpleDateFormat("HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        String format = "§c" + days + ":" + df.format(date);
        // Each colon is replaced so the separators carry a different formatting code from the
        // numbers.
        format = format.replace(":", "§7:§c");
        return format;
    }
}
