/*
 * Plugin entry point. On enable it builds the file manager and loads its files, then registers the
 * four lc command executors, each of which takes this plugin to reach that file manager. It also
 * starts a Pointer task.
 */
package com.fensaria.lc;

import com.fensaria.lc.cmd.Create;
import com.fensaria.lc.cmd.List;
import com.fensaria.lc.cmd.Reloader;
import com.fensaria.lc.cmd.Remove;
import com.fensaria.lc.files.FileManager;
import com.fensaria.lc.util.Pointer;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private FileManager FileMan;
	private Plugin plugin;
	
	@Override
    public void onDisable() {
    }

    @Override
    public void onEnable() {
    	this.plugin = this;
    	this.FileMan = new FileManager(this);
    	this.FileMan.loadFiles();
    	this.getCommand("lc-create").setExecutor(new Create(this));
    	this.getCommand("lc-reload").setExecutor(new Reloader(this));
    	this.getCommand("lc-list").setExecutor(new List(this));
    	this.getCommand("lc-remove").setExecutor(new Remove(this));
    	
    	// Starts after 10 ticks and repeats every 10 ticks, about twice a second.
    	Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Pointer(this), 10L, 10L);
    	
    	this.getLogger().info("Initialized!");
    }

    public FileManager getFileMan() {
        return FileMan;
    }

	/**
	 * Disabling then enabling runs onEnable again, which builds a new FileManager and reloads its
	 * files; only players with lc.reload are told.
	 */
	public void reload() {
		Bukkit.getPluginManager().disablePlugin(this.plugin);
		Bukkit.getPluginManager().enablePlugin(this.plugin);
		plugin.getLogger().info("Reloaded!");
		
		for(Player pl : Bukkit.getOnlinePlayers()) {
			if(pl.hasPermission("lc.reload")) {		
				pl.sendMessage(ChatColor.GREEN + "Loot Chests reloaded!");
			}
		}
	}  
}
