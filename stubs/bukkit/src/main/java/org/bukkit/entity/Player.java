// Stand-in for the Bukkit API, written for the TimePass plug-ins: only the members they call.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public interface Player extends CommandSender, LivingEntity {

    boolean isOnline();

    void openInventory(Inventory inventory);

    void closeInventory();
}
