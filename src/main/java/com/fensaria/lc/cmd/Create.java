package com.fensaria.lc.cmd;

import com.fensaria.lc.Generator;
import com.fensaria.lc.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Starts a Generator around the player who runs it. The console has no place to start from.
 */
public class Create implements CommandExecutor{
	
	private final Main plugin;
	
public Create(Main pl){
        this.plugin = pl;
    }
	
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (sender instanceof Player) {
			new Generator(plugin, (Player) sender);
			return true;
		}
		sender.sendMessage(ChatColor.RED + "Only a player can run this command!");
		return false;
	}
}
