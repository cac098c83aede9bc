// Stand-in of the Bukkit API (stubs/): the slots of a chest.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

    private final ItemStack[] items;

    public Inventory(ItemStack[] items) {
        this.items = items;
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public ItemStack[] getContents() {
        return items.clone();
    }
}
