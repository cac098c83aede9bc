// Stand-in of the Bukkit API (stubs/): items by numeric id, as servers before 1.13 had them.
package org.bukkit.inventory;

public class ItemStack {

    private final int type;
    private final short data;

    public ItemStack(int type, int amount, short data) {
        this.type = type;
        this.data = data;
    }

    public int getTypeId() {
        return type;
    }

    public short getDurability() {
        return data;
    }
}
