/*
 * Command that deletes every stored loot chest in a world. For each location from the file manager
 * it empties the chest, turns the block into air and drops the location from storage. The world is
 * chosen as in the list command: a player's own world, or for other senders the world named in the
 * first argument.
 */
package com.fensaria.lc.cmd;

import com.fensaria.lc.Main;
import com.fensaria.lc.files.FileManager;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Remove implements CommandExecutor{
	
	private final FileManager FileMan;
	
public Remove(Main pl){
        this.FileMan = pl.getFileMan();
    }
	
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (sender instanceof Player) {
			Player pl = (Player) sender;
			
			World w = pl.getWorld();
			try {
				// No chests, or a NullPointerException from the lookup, both end with the
				// no-chests message and false.
				if(FileMan.listChests(w).isEmpty()) {
					sender.sendMessage("There are no Loot Chests in this world!");
	    			return false;
				}		
				
				ArrayList<Location> locs = FileMan.listChests(w);
				for(Location s : locs) {	
					
					// The inventory is cleared and written back with update before the block
					// becomes air. A block that is no longer a chest is still set to air, and its
					// location is still removed.
					if(s.getBlock().getState() instanceof Chest) {
						Chest ch = (Chest) s.getBlock().getState();
						ch.getInventory().clear();
						ch.update();
					}					
					s.getBlock().setType(Material.AIR);					
					FileMan.remChest(s);
				}
				
				pl.sendMessage(ChatColor.GREEN + "All locations removed!");
				return true;
			}
			catch(NullPointerException e) {
				sender.sendMessage("There are no Loot Chests in this world!");
    			return false;
			}
			
		}
		else {
			// The console path repeats the player path for the first loaded world whose name
			// matches args[0], ignoring case.
			if (args.length > 0) {
				for(World w : Bukkit.getWorlds()) {
					if(w.getName().equalsIgnoreCase(args[0])) {
						try {
							if(FileMan.listChests(w).isEmpty()) {
								sender.sendMessage("There are no Loot Chests in this world!");
				    			return false;
							}	
							
							ArrayList<Location> locs = FileMan.listChests(w);
							for(Location s : locs) {	
								
								if(s.getBlock().getState() instanceof Chest) {
									Chest ch = (Chest) s.getBlock().getState();
									ch.getInventory().clear();
									ch.update();
								}
								
								s.getBlock().setType(Material.AIR);								
								FileMan.remChest(s);
							}
							
							sender.sendMessage(ChatColor.GREEN + "All locations removed!");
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
