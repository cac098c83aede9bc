/*
 * Copies the bundled default config into plugins/LootChests on first load and reads it into a
 * ValueSet. It also keeps one YAML data file per world under Data/, holding a "locations" list of
 * chest positions. addChest, remChest and listChests each reload the world's file from disk on
 * every call, so no chest list is kept in memory between calls. loadFiles must run before
 * getConfigValues, which returns null until then.
 */
package com.fensaria.lc.files;

import com.fensaria.lc.Main;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

    /**
     * Maps each managed file to its parsed YAML; loadFiles copies a bundled default for every key
     * whose file is missing.
     */
    private final HashMap<File, YamlConfiguration> files = new HashMap<>();
    private final Main plugin;
    private ValueSet VS;




    public FileManager(Main plugin){
        this.plugin = plugin;
    }



    public void loadFiles(){
        File config = new File("plugins/LootChests/Config.yml");
        // This is parsed before any default is copied, so the ValueSet below is built from a
        // second load instead of from this object.
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
        files.put(config, yaml);

        for (File file : files.keySet())
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try {
                    OutputStream out = new FileOutputStream(file);
                    // Looks up the jar resource with the same file name, here Config.yml, and
                    // copies its bytes in 1024-byte chunks until read reports end of stream.
                    InputStream in = plugin.getResource(file.getName());
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) > 0)
                        out.write(buf, 0, len);
                    out.close();
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        VS = new ValueSet(YamlConfiguration.loadConfiguration(config));
    }

    public ValueSet getConfigValues(){
        return this.VS;
    }


    public void addChest(Location loc){
        World w = loc.getWorld();
        // Each world gets its own file, e.g. world "nether" maps to Data/nether.yml, which is
        // seeded from the bundled Data.yml.
        File tar = new File("plugins/LootChests/Data/" + w.getName() + ".yml");
        if (!tar.exists()) {
            tar.getParentFile().mkdirs();
            try {
                OutputStream out = new FileOutputStream(tar);
                InputStream in = plugin.getResource("Data.yml");
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0)
                    out.write(buf, 0, len);
                out.close();
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        YamlConfiguration con = YamlConfiguration.loadConfiguration(tar);

        ArrayList<Location> locs;
        // A missing key starts an empty list; otherwise the stored list is assumed to hold
        // Location objects.
        if(con.get("locations")!=null)
            locs = (ArrayList<Location>) con.get("locations");
        else
            locs = new ArrayList<>();
        // There is no duplicate check, so adding the same location twice stores it twice.
        locs.add(loc);

        con.set("locations", locs);
        try{
            con.save(tar);
        } catch(IOException e){
            e.printStackTrace();
            return;
        }
    }


    public ArrayList<Location> listChests(World w) throws NullPointerException {
        File tar = new File("plugins/LootChests/Data/" + w.getName() + ".yml");
        // Null means the world has no data file; a file without the "locations" key also yields
        // null.
        if (!tar.exists())
            return null;

        YamlConfiguration con = YamlConfiguration.loadConfiguration(tar);

        ArrayList<Location> locs = (ArrayList<Location>) con.get("locations");

        return locs;
    }


    public void remChest(Location loc){
        World w = loc.getWorld();
        File tar = new File("plugins/LootChests/Data/" + w.getName() + ".yml");
        // Nothing is recorded for this world, so no file is created.
        if (!tar.exists())
            return;

        YamlConfiguration con = YamlConfiguration.loadConfiguration(tar);

        ArrayList<Location> locs;
        if (con.get("locations") != null)
            locs = (ArrayList<Location>) con.get("locations");
        else
            locs = new ArrayList<>();
        // Removes only the first entry equal to loc under Location.equals, which compares world,
        // coordinates, yaw and pitch; if the location is absent, the list is saved back unchanged.
        locs.remove(loc);

        con.set("locations", locs);
        try {
            con.save(tar);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
    }
}
