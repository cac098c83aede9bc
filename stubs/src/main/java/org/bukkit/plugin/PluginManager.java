// Stand-in of the Bukkit API (stubs/): enables and disables plugins.
package org.bukkit.plugin;

import org.bukkit.Bukkit;

public class PluginManager {

    public void enablePlugin(Plugin plugin) {
        plugin.onEnable();
    }

    /** Cancels the plugin's tasks, then runs its onDisable. */
    public void disablePlugin(Plugin plugin) {
        Bukkit.getScheduler().cancelTasks(plugin);
        plugin.onDisable();
    }
}
