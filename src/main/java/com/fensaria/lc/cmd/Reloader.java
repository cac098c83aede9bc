/*
 * Hands the command straight to Main.reload without checking the sender or reading the arguments,
 * and returns true, so no usage line follows.
 */
package com.fensaria.lc.cmd;

import com.fensaria.lc.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Reloads the plugin, rereading its files.
 */
public class Reloader implements CommandExecutor{
	
	private final Main plugin;
	
public Reloader(Main pl){
        this.plugin = pl;
    }
	
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		plugin.reload();
		return true;
	}
}
