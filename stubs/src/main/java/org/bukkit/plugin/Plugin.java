// Stand-in of the Bukkit API (stubs/): a loaded plugin.
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {

    void onEnable();

    void onDisable();

    Logger getLogger();
}
