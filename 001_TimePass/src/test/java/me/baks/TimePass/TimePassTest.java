/*
 * Drives the X-TimePass plug-in through ConsoleServer console lines such as join, kill, tick or
 * "Steve /pass". Each test then reads back what players were sent and what the plug-in wrote to
 * its YAML files under plugins/X-TimePass.
 */
package me.baks.TimePass;

import static me.baks.TimePass.TestServer.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.baks.standin.ConsoleServer;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * One server, started without the hook plug-ins; Steve and Alex join first. Only the stop test,
 * run last, depends on the order. 002_TimePass's tests extend this class: CommandManager and the
 * texts of ConfigManager are then 002's.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TimePassTest {

    /**
     * Shared by every test, so players, permissions and stats set in one test stay for the next.
     */
    static ConsoleServer server;

    @BeforeAll
    static void start() throws Exception {
        // Only the plug-in holding CommandManager is loaded, so no hook plug-in is present and
        // clan, jobs and prefix show No.
        server = TestServer.start(CommandManager.class);
        server.console("join Steve");
        // Steve joins first on a freshly emptied plugins folder, which is why his passport number
        // is #00001.
        server.console("join Alex");
    }

    @Test
    void startSavesDefaultConfigAndPlayersFolder() {
        assertEquals("&6&lPassport", read("config").getString("GuiName"));
        assertTrue(new File("plugins/X-TimePass/Players").isDirectory());
    }

    @Test
    void firstJoinWritesFileWithNextPassNumber() {
        assertEquals("#00001", read("Players/Steve").getString("PassNumber"));
        int last = read("config").getInt("LastPasportNumber");
        server.console("join Newbie");
        // The prefix #0000 plus one digit gives five digits only while last + 1 stays below 10,
        // which holds for the few players these tests join.
        assertEquals("#0000" + (last + 1), read("Players/Newbie").getString("PassNumber"));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), read("Players/Newbie").getString("DateReg"));
        assertEquals(last + 1, read("config").getInt("LastPasportNumber"));
    }

    @Test
    void quitSavesStatsAndJoinLoadsThem() {
        server.console("join Notch");
        server.console("Notch /pass skype notch.s");
        server.console("quit Notch");
        assertEquals("notch.s", read("Players/Notch").getString("Skype"));
        String passNumber = read("Players/Notch").getString("PassNumber");
        // Rejoining must load the saved Skype and the same passport number rather than allocate a
        // new one.
        server.console("join Notch");
        String menu = server.console("Notch /pass");
        assertTrue(menu.contains("Skype: §fnotch.s"), menu);
        assertTrue(menu.contains("Passport: §f" + passNumber), menu);
    }

    @Test
    void deathsCountPlayerKillsMobKillsAndDeaths() {
        // In kill Steve Alex, Steve kills the online player Alex. In kill Steve Zombie, Zombie is
        // no player, so the victim is a plain LivingEntity. In kill - Steve, Steve dies with no
        // killer. Steve ends with one of each count and Alex with one death.
        server.console("kill Steve Alex");
        server.console("kill Steve Zombie");
        server.console("kill - Steve");
        String menu = server.console("Steve /pass");
        assertTrue(menu.contains("Player kills: §f1\n    §7Mob kills: §f1\n    §7Deaths: §f1"), menu);
        assertTrue(server.console("Alex /pass").contains("Deaths: §f1\n"));
    }

    @Test
    void playTimeGrowsFiveSecondsEvery100Ticks() {
        // Each of the 120 ticks runs every scheduled task due on it; afterwards the menu must show
        // 10 seconds of play time.
        server.console("tick 120");
        assertTrue(server.console("Steve /pass").contains("Play time: §c0§7:§c00§7:§c00§7:§c10"));
    }

    @Test
    void passOpensMenuWithBookAndPaper() {
        String menu = server.console("Steve /pass");
        assertTrue(menu.startsWith("[Steve] opens '§6§lPassport'\n  4 BOOK §6§lPassport\n    §7Name: §fSteve\n"
                + "    §7Passport: §f#00001\n"), menu);
        // With no hook plug-in, all three hook lines read No, and slot 8 holds the commands paper.
        assertTrue(menu.contains("Clan: §fNo\n    §7Jobs: §fNo\n    §7Prefix: §fNo\n  8 PAPER §eCommands\n"
                + "    §f/pass §7- your passport\n"), menu);
    }

    @Test
    void skypeIsSavedAndShownAsTyped() {
        // A command that worked gets no usage text after its reply; an unknown one gets only that.
        assertEquals("[Steve] §aYour Skype is saved.\n", server.console("Steve /pass skype a$b"));
        // foo is no subcommand, so onCommand reports failure and ConsoleServer prints the default
        // usage /pass.
        assertEquals("[Steve] /pass\n", server.console("Steve /pass foo"));
        assertTrue(server.console("Steve /pass").contains("Skype: §fa$b\n"));
    }

    /**
     * The word that sets the sex: "sex" here, "gender" in 002.
     */
    String sexCommand() {
        return "sex";
    }

    @Test
    void sexTakesMaleOrFemaleOnly() {
        // Upper-case FEMALE is accepted, and the expected reply and sex label come from
        // ConfigManager's texts.
        assertEquals("[Alex] " + ConfigManager.sexInstalled + "\n", server.console("Alex /pass " + sexCommand() + " FEMALE"));
        assertEquals("[Alex] §6Type §3'male' §6or §3'female'\n", server.console("Alex /pass " + sexCommand() + " robot"));
        assertTrue(server.console("Alex /pass").contains(": §f" + ConfigManager.Female + "\n"));
    }

    @Test
    void viewNeedsPermissionAndAnOnlinePlayer() {
        server.console("join Viewer");
        assertEquals("[Viewer] §cYou do not have permission to do that.\n", server.console("Viewer /pass view Steve"));
        server.console("perm Viewer pass.view");
        // ste is no full name, so getPlayer falls back to prefix matching and finds Steve.
        assertTrue(server.console("Viewer /pass view ste").startsWith("[Viewer] opens '§6§lPassport'\n  4 BOOK §6§lPassport\n    §7Name: §fSteve\n"));
        assertEquals("[Viewer] §4Invalid player\n", server.console("Viewer /pass view Nobody"));
    }

    @Test
    void showNeedsPermission() {
        server.console("join Shower");
        assertEquals("[Shower] §cYou do not have permission to do that.\n", server.console("Shower /pass show Alex"));
        server.console("perm Shower pass.show");
        // The passport shown is the sender's (Shower's), and it opens on the target Alex's screen.
        assertTrue(server.console("Shower /pass show Alex").startsWith("[Alex] opens '§6§lPassport'\n  4 BOOK §6§lPassport\n    §7Name: §fShower\n"));
    }

    @Test
    void clicksAreCancelledInPassportOnly() {
        server.console("Alex /pass");
        assertEquals("[Alex] click cancelled\n", server.console("click Alex 4"));
        server.player("Alex").openInventory(Bukkit.createInventory(null, 9, "Chest"));
        // Opening the chest prints its own lines first, hence endsWith; a click in a non-passport
        // inventory stays allowed.
        assertTrue(server.console("click Alex 4").endsWith("[Alex] click allowed\n"));
    }

    @Test
    void consoleSenderIsIgnored() {
        StringBuilder got = new StringBuilder();
        // A sender that is not a Player, even one holding every permission, must get no reply at
        // all.
        CommandSender console = new CommandSender() {
            public void sendMessage(String message) {
                got.append(message);
            }

            public boolean isOp() {
                return true;
            }

            public boolean hasPermission(String node) {
                return true;
            }
        };
        new CommandManager().onCommand(console, new Command("pass"), "pass", new String[] {"view", "Steve"});
        assertEquals("", got.toString());
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void stopSavesEveryOnlinePlayer() {
        server.console("Alex /pass skype alex.s");
        // stop calls onDisable on each plug-in while Alex is still online, so his Skype must be
        // saved there rather than on a quit. This test has to run after every other one because it
        // disables the plug-ins.
        server.console("stop");
        assertEquals("alex.s", read("Players/Alex").getString("Skype"));
    }
}
