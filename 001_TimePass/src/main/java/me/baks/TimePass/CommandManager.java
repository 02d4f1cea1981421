/*
 * Handles the /pass command for player senders, choosing a branch by argument count and first
 * argument. With no arguments the sender sees their own pass. "skype" and "sex" change the
 * sender's PlayerList entry in memory, and ConfigManager writes it to disk on quit. "view" and
 * "show" open a pass between the sender and another online player after PluginManager.checkPlayer
 * accepts the name. A sender that is not a player gets no reply, and true is returned.
 */
package me.baks.TimePass;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor
{
    /**
     * Copied once when the class initializes, so it holds the instance only because
     * TimePass.onEnable sets TimePass.plugin before it creates this executor.
     */
    static TimePass plugin = TimePass.plugin;
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if (sender instanceof Player){
            Player player = (Player) sender;
            if (cmd.getLabel().equalsIgnoreCase("pass"))
            {
                if (args.length == 0)
                {
                    PluginManager.openGUI(player);
                }
                else if (args.length == 2 && args[0].equalsIgnoreCase("skype"))
                {
                    PlayerList pl = PlayerList.getByName(player.getName());
                    pl.setSkype(args[1]);
                    player.sendMessage(ConfigManager.skypeInstalled);
                }
                else if (args.length == 2 && args[0].equalsIgnoreCase("sex"))
                {
                    PlayerList pl = PlayerList.getByName(player.getName());
                    if (args[1].equalsIgnoreCase("male"))
                    {
                        // The stored value is the configured Male label, not the typed word, so
                        // %sex later shows that label; "MALE" matches too because the comparison
                        // ignores case.
                        pl.setSex(ConfigManager.Male);
                        player.sendMessage(ConfigManager.sexInstalled);
                    }
                    else if (args[1].equalsIgnoreCase("female"))
                    {
                        pl.setSex(ConfigManager.Female);
                        player.sendMessage(ConfigManager.sexInstalled);
                    }
                    else
                    {
                        player.sendMessage("§6Type §3'male' §6or §3'female'");
                    }
                }
                else if (args.length == 2 && args[0].equalsIgnoreCase("view"))
                {
                    // view: the sender sees the named player's pass, so openGUI gets the sender as
                    // viewer and the target as the pass owner.
                    if (player.isOp() || player.hasPermission("pass.view"))
                    {
                        if (PluginManager.checkPlayer(player, args[1]))
                        {
                            PluginManager.openGUI(player, plugin.getServer().getPlayer(args[1]));
                        }
                    }
                    else
                    {
                        player.sendMessage(ConfigManager.noPermission);
                    }
                }
                else if (args.length == 2 && args[0].equalsIgnoreCase("show"))
                {
                    // show is the reverse of view: the named player gets the window, and it shows
                    // the sender's pass; unlike view, operator status alone is not checked.
                    if (player.hasPermission("pass.show"))
                    {
                        if (PluginManager.checkPlayer(player, args[1]))
                        {
                            PluginManager.openGUI(plugin.getServer().getPlayer(args[1]), player);
                        }
                    }

                    else
                    {
                        player.sendMessage(ConfigManager.noPermission);
                    }

                }
                else
                {
                    // An unknown subcommand fails, and Bukkit answers with the usage text.
                    return false;
                }
            }
        }
        return true;
    }
}
