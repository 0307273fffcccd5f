// Stand-in for the server API (Bukkit), which a real server provides.
package org.bukkit.inventory.meta;

public class ItemMeta implements Cloneable {
    String displayName;

    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return displayName == null ? "" : " \"" + displayName + "\"";
    }
}
