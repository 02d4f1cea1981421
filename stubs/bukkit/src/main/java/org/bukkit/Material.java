// Stand-in for the Bukkit API, written for the TimePass plug-ins: only the members they call.
package org.bukkit;

public enum Material {
    BOOK, PAPER
}
