// Stand-in for the Bukkit API, written for the TimePass plug-ins: only the members they call.
package org.bukkit.entity;

public interface LivingEntity {

    String getName();

    /**
     * The player who killed this entity, or null.
     */
    Player getKiller();
}
