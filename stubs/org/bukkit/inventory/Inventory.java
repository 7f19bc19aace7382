// Stand-in for running this plug-in here: numbered slots of items, with a title where it is opened.
package org.bukkit.inventory;

import java.util.Map;
import java.util.TreeMap;

public class Inventory {

    private final ItemStack[] items;
    private final String title;

    /**
     * Built directly here, whereas Bukkit's Inventory is an interface obtained from the server,
     * for example through Bukkit.createInventory.
     */
    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void clear() {
        java.util.Arrays.fill(items, null);
    }

    @Override
    public String toString() {
        Map<Integer, ItemStack> filled = new TreeMap<>();
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                filled.put(slot, items[slot]);
            }
        }
        return (title == null ? "" : title + " ") + filled;
    }
}
