// Stand-in of the Bukkit API (stubs/): the server's shared state, not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final PluginManager pluginManager = new PluginManager();
    private static final List<Player> players = new ArrayList<>();
    private static final List<World> worlds = new ArrayList<>();

    private Bukkit() {
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /** The players online; the server adds them here. */
    public static List<Player> getOnlinePlayers() {
        return players;
    }

    /** The loaded worlds; the server adds them here. */
    public static List<World> getWorlds() {
        return worlds;
    }
}
