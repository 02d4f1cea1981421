package me.baks.TimePass;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gamingmesh.jobs.Jobs;
import me.baks.standin.ConsoleServer;
import org.junit.jupiter.api.Test;
import ru.jampire.bukkit.uralclans2.Clan;
import ru.tehkode.permissions.bukkit.PermissionsEx;

class HooksTest {

    @Test
    void installedHooksFillClanJobsAndPrefix() throws Exception {
        ConsoleServer server = TestServer.start(CommandManager.class, Jobs.class, PermissionsEx.class, Clan.class);
        // The hook plug-ins read their config.yml on first use.
        TestServer.write("plugins/Jobs/config.yml", "Steve: [Miner, Farmer]\n");
        TestServer.write("plugins/PermissionsEx/config.yml", "Steve: '&c[Admin]'\n");
        TestServer.write("plugins/UralClans2/config.yml", "Steve: Knights\n");
        server.console("join Steve");
        String menu = server.console("Steve /pass");
        assertTrue(menu.contains("Clan: §fKnights\n    §7Jobs: §fMiner Farmer\n    §7Prefix: §f§c[Admin]\n"), menu);
        server.console("join Alex");
        // Alex has no entry in the clan config, so getClanByName gives null and the clan line
        // reads No.
        assertTrue(server.console("Alex /pass").contains("Clan: §fNo\n"));
    }
}
