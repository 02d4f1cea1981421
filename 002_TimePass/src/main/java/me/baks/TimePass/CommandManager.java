/*
 * Handles the pass command for players. With no arguments it opens the caller's own passport. The
 * vk, skype and gender subcommands write values into the caller's in-memory entry. The view and
 * show subcommands open a passport screen between the caller and a named online player, and need
 * op or a permission.
 */
package me.baks.TimePass;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor {
    
    /**
     * This is copied from TimePass.plugin when the class is first loaded, so the plugin instance
     * must already be set by then.
     */
    static TimePass plugin = TimePass.plugin;
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Non-player senders fall through to return true, so they get no reply at all.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (cmd.getLabel().equalsIgnoreCase("pass")) {
                if (args.length == 0) {
                    PluginManager.openGUI(player);
                }
                else if (args.length == 2 && args[0].equalsIgnoreCase("vk")) {
                	PlayerList pl = PlayerList.getByName(player.getName());
					pl.setVk(args[1]);
					player.sendMessage(ConfigManager.vkInstalled);
				}
				else if (args.length == 2 && args[0].equalsIgnoreCase("skype")){
				    PlayerList pl = PlayerList.getByName(player.getName());
					pl.setSkype(args[1]);
					player.sendMessage(ConfigManager.skypeInstalled);
				}
				else if (args.length == 2 && args[0].equalsIgnoreCase("gender")){
					PlayerList pl = PlayerList.getByName(player.getName());
					// Only male or female, in any case, is accepted; the stored value is the
					// configured display text, not the typed word.
					if (args[1].equalsIgnoreCase("male"))
					{
						pl.setSex(ConfigManager.Male);
						player.sendMessage(ConfigManager.sexInstalled);
					}
					else if (args[1].equalsIgnoreCase("female"))
					{
						pl.setSex(ConfigManager.Female);
						player.sendMessage(ConfigManager.sexInstalled);
					}
					else {
						player.sendMessage("§6Type §3'male' §6or §3'female'");
					}
				}
				else if (args.length == 2 && args[0].equalsIgnoreCase("view")) {
                	if (player.isOp() || player.hasPermission("pass.view")) {
						// checkPlayer sends its own error message, so nothing more is said here
						// when it fails.
						if (PluginManager.checkPlayer(player, args[1])) {
							// The first argument is who sees the screen and the second is whose
							// passport fills it, so the caller sees the target's data.
							PluginManager.openGUI(player, plugin.getServer().getPlayer(args[1]));
						}
					}
                	else {
                		player.sendMessage(ConfigManager.noPermission);
					}
				}
				else if (args.length == 2 && args[0].equalsIgnoreCase("show")) {
					if (player.isOp() || player.hasPermission("pass.show")) {
						if (PluginManager.checkPlayer(player, args[1])) {
							// This is the reverse of view: the named player is shown the caller's
							// passport.
							PluginManager.openGUI(plugin.getServer().getPlayer(args[1]), player);
						}
					}
					else {
						player.sendMessage(ConfigManager.noPermission);
					}
				}
				else {
					// An unknown subcommand fails, and Bukkit answers with the usage text.
					return false;
				}
            }
        }
        return true;
    }
}
