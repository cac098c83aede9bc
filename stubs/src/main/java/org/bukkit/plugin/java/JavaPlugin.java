// Stand-in of the Bukkit API (stubs/): a plugin's main class, loaded from plugin.yml on the classpath.
package org.bukkit.plugin.java;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Logger logger;

    /** Creates plugin.yml's main class, with its name's logger and the commands plugin.yml declares. */
    @SuppressWarnings("unchecked")
    public static JavaPlugin load() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(JavaPlugin.class.getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.logger = Logger.getLogger((String) description.get("name"));
        Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) description.get("commands");
        commands.forEach((name, command) -> plugin.commands.put(name, new PluginCommand(command.get("usage"), command.get("permission"))));
        return plugin;
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    /** Null for a command that plugin.yml does not declare. */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    /** A file bundled in the plugin jar, or null. */
    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }
}
