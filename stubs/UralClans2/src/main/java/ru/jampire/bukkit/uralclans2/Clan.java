// Stand-in for the UralClans2 plug-in's clan: only what X-TimePass calls.
package ru.jampire.bukkit.uralclans2;

public class Clan {

    private final String name;

    private Clan(String name) {
        this.name = name;
    }

    /**
     * The clan of the player of that name, or null when they have none.
     */
    public static Clan getClanByName(String playerName) {
        String clan = UralClans2.plugin.getConfig().getString(playerName);
        return clan == null ? null : new Clan(clan);
    }

    public String getName() {
        return name;
    }
}
