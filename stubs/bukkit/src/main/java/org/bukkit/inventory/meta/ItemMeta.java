// Stand-in for the Bukkit API, written for the TimePass plug-ins: only the members they call.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * An item's display name and its lore, the lines shown under the name.
 */
public class ItemMeta {

    private String displayName;
    private List<String> lore = new ArrayList<>();

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }
}
