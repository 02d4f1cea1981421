// Stand-in for the PermissionsEx plug-in: only what X-TimePass calls. plugins/PermissionsEx/config.yml
// maps a player's name to their prefix.
package ru.tehkode.permissions.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PermissionsEx extends JavaPlugin {

    private static PermissionsEx plugin;

    @Override
    public void onEnable() {
        plugin = this;
    }

    public static PermissionManager getPermissionManager() {
        return new PermissionManager();
    }

    public static class PermissionManager {

        public PermissionUser getUser(Player player) {
            return new PermissionUser(player.getName());
        }
    }

    public static class PermissionUser {

        private final String name;

        PermissionUser(String name) {
            this.name = name;
        }

        /**
         * "" when the player has no prefix.
         */
        public String getPrefix() {
            String prefix = plugin.getConfig().getString(name);
            return prefix == null ? "" : prefix;
        }
    }
}
