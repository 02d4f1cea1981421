// Stand-in for the Bukkit API, written for the TimePass plug-ins: only the members they call.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean isOp();

    /**
     * Operators hold every permission node.
     */
    boolean hasPermission(String node);
}
