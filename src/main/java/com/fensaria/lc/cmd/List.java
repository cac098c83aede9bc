/*
 * Command that prints every stored chest location in a world. A player gets their own world, while
 * other senders must name a world, matched without regard to case.
 */
package com.fensaria.lc.cmd;

import com.fensaria.lc.Main;
import com.fensaria.lc.files.FileManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class List implements CommandExecutor{
	
	private final FileManager FileMan;
	
public List(Main pl){
        this.FileMan = pl.getFileMan();
    }
	
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// A player needs no argument; only their current world is searched.
		if (sender instanceof Player) {
			Player pl = (Player) sender;
			
			World w = pl.getWorld();
			try {
				// An empty list and a NullPointerException from the lookup both give the same
				// no-chests message and a false result.
				if(FileMan.listChests(w).isEmpty()) {
					sender.sendMessage("There are no Loot Chests in this world!");
	    			return false;
				}	
				
				for(Location s : FileMan.listChests(w)) {
					sender.sendMessage(s.toString());
				}
				sender.sendMessage(ChatColor.YELLOW + "All locations can be found in the Data folder located in the LootChests directory!");
				return true;
			}
			catch(NullPointerException e) {
				sender.sendMessage("There are no Loot Chests in this world!");
    			return false;
			}
			
		}
		else {
			// Without an argument, a non-player gets false and no message from this code; a name
			// that matches no loaded world gets the message at the end.
			if (args.length > 0) {
				for(World w : Bukkit.getWorlds()) {
					if(w.getName().equalsIgnoreCase(args[0])) {
						try {
							if(FileMan.listChests(w).isEmpty()) {
								sender.sendMessage("There are no Loot Chests in this world!");
				    			return false;
							}	
							
							for(Location s : FileMan.listChests(w)) {
								sender.sendMessage(s.toString());
							}
							sender.sendMessage(ChatColor.YELLOW + "All locations can be found in the Data folder located in the LootChests directory!");
							return true;
						}
						catch(NullPointerException e) {
							sender.sendMessage("There are no Loot Chests in this world!");
			    			return false;
						}
					} 
				}
		        sender.sendMessage("Must supply a valid world name!");
		        return false;
			}
			return false;
		}
	}
}
