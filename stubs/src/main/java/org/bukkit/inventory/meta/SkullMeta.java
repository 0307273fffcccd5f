// Stand-in for the server API (Bukkit), which a real server provides.
package org.bukkit.inventory.meta;

/** The meta of a PLAYER_HEAD item. */
public class SkullMeta extends ItemMeta {
    String owner;

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwner() {
        return owner;
    }

    @Override
    public String toString() {
        return super.toString() + (owner == null ? "" : " owner=" + owner);
    }
}
