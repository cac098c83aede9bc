// Stand-in of the Bukkit API (stubs/): a flat world, solid up to y 63, that keeps the blocks set in it.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(Arrays.asList(x, y, z), k -> new Block(y <= 63 ? Material.STONE : Material.AIR));
    }

    /** The y above the highest block that is not air. */
    public int getHighestBlockYAt(int x, int z) {
        int y = 255;
        while (y >= 0 && getBlockAt(x, y, z).getType() == Material.AIR)
            y--;
        return y + 1;
    }
}
