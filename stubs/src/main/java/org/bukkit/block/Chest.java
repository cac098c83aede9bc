// Stand-in of the Bukkit API (stubs/): the snapshot of a chest.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Chest extends BlockState {

    private final Block block;
    private final Inventory inventory;

    Chest(Block block, ItemStack[] contents) {
        this.block = block;
        this.inventory = new Inventory(contents);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** Writes the snapshot's inventory back to the block, if it is still a chest. */
    public void update() {
        if (block.getType() == Material.CHEST)
            block.contents = inventory.getContents();
    }
}
