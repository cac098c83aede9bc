// Stand-in of the Bukkit API (stubs/): a player standing still in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    /**
     * Fixed here, while a Bukkit player's location changes as it moves.
     */
    private final Location location;
    private Location compassTarget;

    public Player(String name, Location location, boolean op) {
        super(name, op);
        this.location = location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public void setCompassTarget(Location target) {
        this.compassTarget = target;
    }

    public Location getCompassTarget() {
        return compassTarget;
    }
}
