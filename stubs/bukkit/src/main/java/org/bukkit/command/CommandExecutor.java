// Stand-in for the Bukkit API, written for the TimePass plug-ins: only the members they call.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
