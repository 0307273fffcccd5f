// Stand-in for the server API (Bukkit), which a real server provides.
package org.bukkit.inventory;

public class InventoryView {
    final Inventory top;

    public InventoryView(Inventory top) {
        this.top = top;
    }

    public String getTitle() {
        return top.title;
    }
}
