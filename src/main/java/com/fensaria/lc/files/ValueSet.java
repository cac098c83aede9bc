/*
 * Holds the plugin's config settings, read once when FileManager.loadFiles builds it from the YAML
 * config; values never change after construction.
 */
package com.fensaria.lc.files;

import java.util.ArrayList;

import org.bukkit.configuration.file.YamlConfiguration;

public class ValueSet {

    private final int minItems;
    private final int maxItems;
    private final int probability;
    private final int radius;
    private final ArrayList<Integer> items;


    /**
     * getInt yields 0 for any missing key; the "chance" key feeds getChance.
     */
    ValueSet(YamlConfiguration file){
        this.minItems = file.getInt("min-items");
        this.maxItems = file.getInt("max-items");
        this.probability = file.getInt("chance");
        this.radius = file.getInt("radius");
        // This is null when the items key is absent.
        this.items = (ArrayList<Integer>) file.getList("items");
    }


    public Integer getMinItems(){
        return minItems;
    }

    public Integer getMaxItems(){
        return maxItems;
    }

    public Integer getChance(){
        return probability;
    }

    public Integer getRadius(){
        return radius;
    }

    public ArrayList<Integer> getItems(){
        return items;
    }

}
