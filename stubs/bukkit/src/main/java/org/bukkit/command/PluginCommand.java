// Stand-in for the Bukkit API, written for the TimePass plug-ins: only the members they call.
package org.bukkit.command;

/**
 * A command a plug-in declares in its plugin.yml.
 */
public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
