/*
 * Runs every inherited passport test against 002's classes with gender as the sex word. It also
 * checks that 002's VK field is stored, shown and saved, and that an operator may show a passport.
 */
package me.baks.TimePass;

import static me.baks.TimePass.TestServer.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * 001's tests, here through 002's four classes (and 001's TimePass, PluginListener and
 * TimeManager), with what 002 changes or adds.
 */
class TimePass002Test extends TimePassTest {

    @Override
    String sexCommand() {
        return "gender";
    }

    @Test
    void vkIsSavedShownAndWritten() {
        server.console("join Vika");
        // A fresh player file already holds VK with its placeholder text before any /pass vk.
        assertEquals("<Not installed>", read("Players/Vika").getString("VK"));
        assertEquals("[Vika] §aYour VK is saved.\n", server.console("Vika /pass vk id777"));
        assertTrue(server.console("Vika /pass").contains("VK: §fid777\n"));
        server.console("quit Vika");
        assertEquals("id777", read("Players/Vika").getString("VK"));
    }

    @Test
    void showIsAlsoForOps() {
        server.console("join Admin");
        server.console("op Admin");
        // Admin holds no pass.show node, so op status alone lets the passport open on Alex's
        // screen.
        assertTrue(server.console("Admin /pass show Alex").startsWith("[Alex] opens '§6§lPassport'\n  4 BOOK §6§lPassport\n    §7Name: §fAdmin\n"));
    }
}
