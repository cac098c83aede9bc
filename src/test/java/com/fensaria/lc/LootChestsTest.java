/*
 * Runs the plugin end to end on StandInServer, starting each test from an empty plugins folder.
 * Tests send commands as the op player or the console, then check the messages each sender kept,
 * the flat world's blocks and the chests FileManager records. Scheduled work moves forward only
 * when a test calls tick, so the compass and chest generation are checked after a set number of
 * ticks.
 */
package com.fensaria.lc;

import static org.bukkit.StandInServer.console;
import static org.bukkit.StandInServer.dispatch;
import static org.bukkit.StandInServer.player;
import static org.bukkit.StandInServer.plugin;
import static org.bukkit.StandInServer.world;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fensaria.lc.files.FileManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.block.Chest;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Each command and the compass through Main, as the stand-in server loads it from plugin.yml, on a fresh plugins/ folder. */
public class LootChestsTest {

    /**
     * Relative to the working directory; enabling Main copies the bundled Config.yml to this path.
     */
    private static final Path CONFIG = Paths.get("plugins/LootChests/Config.yml");

    private FileManager files;

    @Before
    public void start() throws Exception {
        if (Files.exists(Paths.get("plugins")))
            try (Stream<Path> paths = Files.walk(Paths.get("plugins"))) {
                // Reverse order yields each file before the folder holding it, so every folder is
                // already empty when File.delete reaches it.
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        StandInServer.start();
        files = ((Main) plugin).getFileMan();
    }

    @After
    public void stop() {
        // Cancels the plugin's tasks on the static scheduler that all tests share, so none of them
        // run in the next test.
        Bukkit.getPluginManager().disablePlugin(plugin);
    }

    private static void tick(int times) {
        for (int i = 0; i < times; i++)
            Bukkit.getScheduler().tick();
    }

    /**
     * Recorded in the file and set as a chest block at y 64, one above the flat stone.
     */
    private Location chest(double x, double z) {
        Location loc = new Location(world, x, 64, z);
        files.addChest(loc);
        loc.getBlock().setType(Material.CHEST);
        return loc;
    }

    @Test
    public void enableCopiesTheConfigAndRegistersTheCommands() throws IOException {
        byte[] bundled = new byte[4096];
        int length = plugin.getResource("Config.yml").read(bundled);
        assertArrayEquals(Arrays.copyOf(bundled, length), Files.readAllBytes(CONFIG));

        for (String command : new String[] {"lc-create", "lc-reload", "lc-list", "lc-remove"}) {
            player.messages.clear();
            // Sent without a slash, which dispatch also accepts; any reply but Unknown command
            // shows that plugin.yml declares the command.
            dispatch(player, command);
            assertTrue(command, !player.messages.isEmpty() && !player.messages.get(0).startsWith("Unknown command"));
        }
    }

    @Test
    public void listShowsTheChestsOfThePlayersOrTheNamedWorld() {
        Location a = chest(10, 20);
        Location b = chest(-30, 40);

        dispatch(player, "/lc-list");
        // With no world named, the player's own world is listed, in the order the chests were
        // added.
        assertEquals(Arrays.asList(a.toString(), b.toString()), player.messages.subList(0, 2));

        dispatch(console, "lc-list WORLD");
        assertEquals(Arrays.asList(a.toString(), b.toString()), console.messages.subList(0, 2));

        dispatch(console, "lc-list nowhere");
        assertTrue(console.messages.contains("Must supply a valid world name!"));
    }

    @Test
    public void removeEmptiesAndClearsTheChestsThenReportsNone() {
        Location a = chest(10, 20);

        dispatch(player, "/lc-remove");
        assertEquals(Material.AIR, a.getBlock().getType());
        assertTrue(files.listChests(world).isEmpty());

        player.messages.clear();
        dispatch(player, "/lc-remove");
        // The usage line follows the error because PluginCommand sends it only when the executor
        // returns false.
        assertEquals(Arrays.asList("There are no Loot Chests in this world!", "/lc-remove [world]"), player.messages);
    }

    @Test
    public void reloadRereadsTheConfigAndTellsTheHolders() throws IOException {
        String config = new String(Files.readAllBytes(CONFIG), StandardCharsets.UTF_8);
        // Edits the copy on disk, which only counts once lc-reload rereads it.
        Files.write(CONFIG, config.replace("radius: 1000", "radius: 77").getBytes(StandardCharsets.UTF_8));

        dispatch(player, "/lc-reload");
        assertEquals(77, ((Main) plugin).getFileMan().getConfigValues().getRadius().intValue());
        assertTrue(player.messages.contains(net.md_5.bungee.api.ChatColor.GREEN + "Loot Chests reloaded!"));
    }

    @Test
    public void compassCyclesTheCornersThenPointsAtTheNearestChest() {
        // With no chests, the target is the corner (500, 0, 500) after 10 ticks and (-500, 0, 500)
        // after 10 more.
        tick(10);
        assertEquals(new Location(world, 500, 0, 500), player.getCompassTarget());
        tick(10);
        assertEquals(new Location(world, -500, 0, 500), player.getCompassTarget());

        chest(300, 300);
        Location near = chest(-20, 10);
        // From the player at (0, 64, 0), (-20, 64, 10) is about 22.4 away and (300, 64, 300) about
        // 424.3.
        tick(10);
        assertEquals(near, player.getCompassTarget());
    }

    @Test
    public void createFillsAndRecordsChestsAcrossTheSquareAndReportsOnce() {
        dispatch(player, "/lc-create");
        // 2000 ticks is 100 seconds at 20 ticks a second.
        tick(2000);

        java.util.List<Location> chests = files.listChests(world);
        assertTrue(chests.size() > 1);
        java.util.List<String> items = Arrays.asList("264", "265", "266", "351:4", "322");
        for (Location loc : chests) {
            assertTrue(loc.toString(), Math.abs(loc.getX()) <= 1000 && Math.abs(loc.getZ()) <= 1000);
            // The chest is the top non-air block of its column, so the highest y is one above it,
            // 65 for a chest at 64.
            assertEquals(loc.getY() + 1, world.getHighestBlockYAt((int) loc.getX(), (int) loc.getZ()), 0);
            int count = 0;
            for (ItemStack item : ((Chest) loc.getBlock().getState()).getInventory().getContents())
                if (item != null) {
                    count++;
                    // The type id alone when data is 0, else type:data, matching the list above.
                    String id = item.getTypeId() + (item.getDurability() == 0 ? "" : ":" + item.getDurability());
                    assertTrue(id, items.contains(id));
                }
            // Counts filled slots, not item amounts.
            assertTrue(loc + " holds " + count, count >= 3 && count <= 8);
        }
        assertEquals(1, player.messages.stream().filter(m -> m.endsWith("Finished!")).count());

        dispatch(console, "lc-create");
        assertTrue(console.messages.contains(net.md_5.bungee.api.ChatColor.RED + "Only a player can run this command!"));
    }

    @Test
    public void createWithMaxItemsBelowMinItemsFails() throws IOException {
        String config = new String(Files.readAllBytes(CONFIG), StandardCharsets.UTF_8);
        // Lowers max-items below min-items, then rereads the config.
        Files.write(CONFIG, config.replace("max-items: 8", "max-items: 1").getBytes(StandardCharsets.UTF_8));
        ((Main) plugin).reload();

        dispatch(player, "/lc-create");
        tick(400);
        assertTrue(player.messages.contains(org.bukkit.ChatColor.DARK_RED + "Failed! Check console!"));
    }
}
