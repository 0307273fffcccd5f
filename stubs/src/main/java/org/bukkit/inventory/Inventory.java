// Stand-in for the server API (Bukkit), which a real server provides.
package org.bukkit.inventory;

public class Inventory {
    public final String title;
    final ItemStack[] items;

    public Inventory(int size, String title) {
        this.title = title;
        items = new ItemStack[size];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /** The item in that slot; null when it is empty, as a click there gives no item. */
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    /** The title, the size and each filled slot with its item. */
    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("\"" + title + "\" (" + items.length + ")");
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                s.append(", ").append(i).append(':').append(items[i]);
            }
        }
        return s.toString();
    }
}
