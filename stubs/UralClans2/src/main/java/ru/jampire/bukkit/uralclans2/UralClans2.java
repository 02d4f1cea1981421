// Stand-in for the UralClans2 plug-in: only what X-TimePass calls. plugins/UralClans2/config.yml
// maps a player's name to the name of their clan.
package ru.jampire.bukkit.uralclans2;

import org.bukkit.plugin.java.JavaPlugin;

public class UralClans2 extends JavaPlugin {

    static UralClans2 plugin;

    @Override
    public void onEnable() {
        plugin = this;
    }
}
