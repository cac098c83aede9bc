// Stand-in of the Bukkit API (stubs/): a snapshot of a block.
package org.bukkit.block;

public class BlockState {
}
