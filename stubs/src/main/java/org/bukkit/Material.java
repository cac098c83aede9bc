// Stand-in of the Bukkit API (stubs/): the block types the plugin and the flat ground use.
package org.bukkit;

public enum Material {
    AIR, STONE, CHEST
}
