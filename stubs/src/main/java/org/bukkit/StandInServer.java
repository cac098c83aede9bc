// Stand-in of the Bukkit server (stubs/): the world "world" with one op player in it, the plugin that
// plugin.yml names, 20 ticks a second, and commands read from standard input: "/cmd args" as the
// player, "cmd args" as the console, until "stop" or the end of input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class StandInServer {

    public static World world;
    public static Player player;
    public static CommandSender console;
    public static JavaPlugin plugin;

    private StandInServer() {
    }

    /** Makes the world and its player anew, then loads and enables the plugin. */
    public static void start() throws ReflectiveOperationException {
        Bukkit.getWorlds().clear();
        Bukkit.getOnlinePlayers().clear();
        world = new World("world");
        Bukkit.getWorlds().add(world);
        player = new Player("Player", new Location(world, 0, 64, 0), true);
        Bukkit.getOnlinePlayers().add(player);
        console = new CommandSender("CONSOLE", true);
        plugin = JavaPlugin.load();
        Bukkit.getPluginManager().enablePlugin(plugin);
    }

    /** Runs a command line as sender: the first word, a leading "/" dropped, names the command. */
    public static void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        String label = words[0].startsWith("/") ? words[0].substring(1) : words[0];
        PluginCommand command = plugin.getCommand(label);
        if (command == null)
            sender.sendMessage("Unknown command: " + label);
        else
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%6$s%n");
        start();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; )
                    lines.add(line);
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            for (String line; (line = lines.poll()) != null; ) {
                if (line.trim().equals("stop")) {
                    Bukkit.getPluginManager().disablePlugin(plugin);
                    return;
                }
                if (!line.trim().isEmpty())
                    dispatch(line.startsWith("/") ? player : console, line);
            }
            Bukkit.getScheduler().tick();
            Thread.sleep(50);
        }
    }
}
