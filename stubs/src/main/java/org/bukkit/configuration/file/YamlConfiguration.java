// Stand-in of the Bukkit API (stubs/): a YAML file's top-level keys, read and written with snakeyaml.
// A Location is written as a map of its world's name and x, y, z, and read back in that loaded world.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Keys are taken whole, with no dotted paths into nested sections as Bukkit reads them.
 */
public class YamlConfiguration {

    private final Map<String, Object> values = new LinkedHashMap<>();

    /** A missing file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader in = new FileReader(file)) {
            Map<String, Object> map = new Yaml().load(in);
            if (map != null)
                map.forEach((key, value) -> config.values.put(key, read(value)));
        } catch (IOException e) {
            // nothing to read
        }
        return config;
    }

    private static Object read(Object value) {
        if (value instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value)
                list.add(read(item));
            return list;
        }
        // Any map holding a world key becomes a Location, while Bukkit marks a stored Location
        // with a == type key and also keeps yaw and pitch.
        if (value instanceof Map && ((Map<?, ?>) value).containsKey("world")) {
            Map<?, ?> map = (Map<?, ?>) value;
            World world = null;
            for (World w : Bukkit.getWorlds())
                if (w.getName().equals(map.get("world")))
                    world = w;
            return new Location(world, ((Number) map.get("x")).doubleValue(), ((Number) map.get("y")).doubleValue(),
                    ((Number) map.get("z")).doubleValue());
        }
        return value;
    }

    private static Object write(Object value) {
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value)
                list.add(write(item));
            return list;
        }
        if (value instanceof Location) {
            Location loc = (Location) value;
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("world", loc.getWorld().getName());
            map.put("x", loc.getX());
            map.put("y", loc.getY());
            map.put("z", loc.getZ());
            return map;
        }
        return value;
    }

    public Object get(String key) {
        return values.get(key);
    }

    /** 0 when missing. */
    public int getInt(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** Null when missing. */
    public List<?> getList(String key) {
        Object value = values.get(key);
        return value instanceof List ? (List<?>) value : null;
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    /**
     * Bukkit creates missing parent folders before saving; this stub does not.
     */
    public void save(File file) throws IOException {
        Map<String, Object> map = new LinkedHashMap<>();
        values.forEach((key, value) -> map.put(key, write(value)));
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new FileWriter(file)) {
            new Yaml(options).dump(map, out);
        }
    }
}
