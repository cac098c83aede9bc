// Stand-in of the Bukkit API (stubs/): one block of a world, with a chest's contents.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Block {

    private Material type;
    ItemStack[] contents = new ItemStack[27];

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        contents = new ItemStack[27];
    }

    /** A snapshot: a chest's inventory edits reach the block only through Chest.update(). */
    public BlockState getState() {
        return type == Material.CHEST ? new Chest(this, contents.clone()) : new BlockState();
    }
}
