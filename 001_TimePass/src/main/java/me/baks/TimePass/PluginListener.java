/*
 * Connects server events to the pass data. A join makes sure the player's file exists and loads it
 * into PlayerList. A quit writes the entry back and unloads it. Deaths update kill and death
 * counters on loaded entries, and clicks inside the pass window are cancelled.
 */
package me.baks.TimePass;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;

public class PluginListener implements Listener {

    @EventHandler
    public void playerJoin(PlayerJoinEvent event){
        Player player = event.getPlayer();
        // createFile must run first so a first-time player's defaults exist when
        // loadPlayerToMemory reads the file.
        ConfigManager.createFile(player);
        ConfigManager.loadPlayerToMemory(player);
    }

    @EventHandler
    public void playerQuit(PlayerQuitEvent event){
        Player player = event.getPlayer();
        ConfigManager.savePlayerToFile(player);
    }

    @EventHandler
    public void entityDeath(EntityDeathEvent event){
        LivingEntity entity = event.getEntity();
        LivingEntity killer = entity.getKiller();

        // A player victim always gets a death added, whatever killed it. Kills are counted only
        // for a player killer and go to PlayerKills or MobKills by the victim's type. A non-player
        // that dies without a player killer changes nothing.
        if (killer != null)
        {
            if (killer instanceof Player)
            {
                if (entity instanceof Player)
                {
                    // A player killed by a player raises the killer's PlayerKills and the
                    // victim's Deaths.
                    PlayerList pl = PlayerList.getByName(killer.getName());
                    pl.setPlayerKills(pl.getPlayerKills() + 1);
                    PlayerList victim = PlayerList.getByName(entity.getName());
                    victim.setDeaths(victim.getDeaths() + 1);
                }
                else
                {
                    PlayerList pl = PlayerList.getByName(killer.getName());
                    pl.setMobKills(pl.getMobKills() + 1);
                }
            }
            else if (entity instanceof Player)
            {
                PlayerList pl = PlayerList.getByName(entity.getName());
                pl.setDeaths(pl.getDeaths() + 1);
            }
        }
        else
        {
                if (entity instanceof Player)
                {
                    PlayerList pl = PlayerList.getByName(entity.getName());
                    pl.setDeaths(pl.getDeaths() + 1);
                }
        }
    }


    @EventHandler
    public void onClickEvent(InventoryClickEvent event){
        Inventory inv = event.getInventory();
        // The pass window is known only by a title matching GuiName, ignoring case, so any
        // inventory with that title is locked, and the book and paper cannot be taken out.
        if (inv.getName().equalsIgnoreCase(ConfigManager.GuiName))
        {
            event.setCancelled(true);
        }
    }
}
