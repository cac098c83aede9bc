/*
 * Runs as a repeating task that points each online player's compass at the nearest chest recorded
 * for their world by FileManager. In a world with no chests, the compass instead steps through
 * four corner points, one per run.
 */
package com.fensaria.lc.util;

import com.fensaria.lc.Main;
import com.fensaria.lc.files.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class Pointer implements Runnable{

    FileManager FileMan;
    /**
     * Takes the values 1 to 4 and is reset to 1 at the start of a run once it reaches 5.
     */
    private int tick = 1;

    public Pointer(Main plugin){
        this.FileMan = plugin.getFileMan();
    }

    @Override
    public void run() {
        if(tick==5)
            tick = 1;
        for(Player p : Bukkit.getOnlinePlayers()){
            World w = p.getWorld();
            if(FileMan.listChests(w)!=null && !FileMan.listChests(w).isEmpty()) {
                // Seeds the search with the first chest; the loop still visits it, and the strict
                // less-than keeps the earlier chest on ties.
                double closest = FileMan.listChests(w).get(0).distance(p.getLocation());
                Location curLoc = FileMan.listChests(w).get(0);
                for (Location loc : FileMan.listChests(w)) {
                    double dist = p.getLocation().distance(loc);
                    if(dist < closest) {
                        closest = dist;
                        curLoc = loc;
                    }
                }
                p.setCompassTarget(curLoc);
            }else{
                // No chests known in this world: cycle the compass through four far-off corners
                Location l1 = new Location(w, 500.0, 0.0, 500.0);
                Location l2 = new Location(w, -500.0, 0.0, 500.0);
                Location l3 = new Location(w, -500.0, 0.0, -500.0);
                Location l4 = new Location(w, 500.0, 0.0, -500.0);
                if(tick==1)
                    p.setCompassTarget(l1);
                if(tick==2)
                    p.setCompassTarget(l2);
                if(tick==3)
                    p.setCompassTarget(l3);
                if(tick==4)
                    p.setCompassTarget(l4);
            }
        }
        // Advanced once per run, not per player, so every chest-less player sees the same corner;
        // e.g. tick 4 targets the last corner, becomes 5, and the next run resets it to 1.
        tick++;
    }
}
