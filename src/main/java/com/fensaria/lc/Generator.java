/*
 * Turns an area around a player into scattered loot chests. The constructor runs a fifteen-second
 * chat countdown on a repeating task, then after a further three-second delay calls initialize.
 * initialize starts a second task that places one chest per tick. Each placement steps a cursor
 * across the square of configured radius around the player's position, row by row, records the
 * location through the file manager and fills the chest with random configured items. The cursor
 * fields and the counter persist between those tick runs.
 */
package com.fensaria.lc;

import com.fensaria.lc.files.FileManager;
import com.fensaria.lc.files.ValueSet;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Generator {
	
	private final FileManager FileMan;
    private final World world;
    private final ValueSet values;
    private final Player player;
    private final Main plugin;
    /**
     * Seconds left in the countdown; decremented once per run of the countdown task.
     */
    private int time;
    /**
     * Number of chest placements so far, reported when generation ends.
     */
    private int numb = 0;
    /**
     * Handle of the countdown task, used by the delayed start to cancel it.
     */
    private final int id;
    /**
     * Cursor of the current chest position, kept across tick runs of the generation task.
     */
    private int curX;
    private int curY;
    private int curZ;
    /**
     * Handle of the generation task, cancelled once the last row is done.
     */
    private int runtime;
    private Location curLoc;
    
    public Generator(Main plugin, Player pl) {
        this.FileMan = plugin.getFileMan();
        this.values = FileMan.getConfigValues();
        this.world = pl.getWorld();
        this.player = pl;
        this.plugin = plugin;
        this.time = 15;

        player.sendMessage("Conversion initializing...");
        player.sendMessage(ChatColor.YELLOW + "This will change world data, BACKUP YOUR WORLD!");
        player.sendMessage(ChatColor.RED + "To abort, stop the server!");
        player.sendMessage(ChatColor.GREEN + "Conversion starting in 15 seconds!");
        
        //Countdown
        this.id = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {				
			@Override
        	public void run(){
        		
        		if(time == 10) { player.sendMessage(ChatColor.YELLOW + "Conversion starting in 10 seconds!"); }       		
        		if(time == 5) { player.sendMessage(ChatColor.RED + "Conversion starting in 5 seconds!"); }        		
        		if(time == 0) {
        			player.sendMessage("Conversion starting! DO NOT STOP THE SERVER!!! The process is running in the background");
            		player.sendMessage("This may take a couple minutes...");
            		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () -> {
        				player.sendMessage("Loading config settings!");
        				player.sendMessage("Generating random numbers!");
        				initialize();
        				time = 15;
        				Bukkit.getScheduler().cancelTask(id);
        			}, 60L);
        		
        		}   
        		time--;
        	}
        }, 20L, 20L);
    }
   
    /**
     * Set once the cursor passes the X border on the last row; from then the run cancels its task
     * and reports the total.
     */
    private Boolean kill = false;

    void initialize() {
        Random ran = new Random();
        double BaseX = player.getLocation().getX();
        double BaseZ = player.getLocation().getZ(); 
        
        // The square spans radius blocks either side of the player on X and Z, and the cursor
        // starts at its low corner.
        Integer BorderX = (int) BaseX + values.getRadius(); 
        Integer BorderZ = (int) BaseZ + values.getRadius(); 
        curX = (int) BaseX - values.getRadius();
        curZ = (int) BaseZ - values.getRadius();         
        
        //XZ randomization...
        double chance = values.getChance();
        // Chance is clamped to 1..5, so the random extra step shrinks as chance grows. For
        // example, chance 2 gives Xfinal 200 and Zfinal 50, so X steps are 400 to 599 blocks and
        // row steps are 100 to 149.
        if(chance < 1) {chance = 1D;}
        if(chance > 5) {chance = 5D;}
        double fract = 1D / chance;       
        Double Xfinal = fract * 400;
        Double Zfinal = fract * 100;
        
		// One chest per tick; each tick is a separate run, so its state lives in the fields above.
		this.runtime = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			
			@Override
			public void run() {
				plugin.getLogger().info("Preventing server timeout!");
				try {
				    wait(5000L);
				} catch(Exception e) {
					plugin.getLogger().log(Level.INFO, "Noted error in Thread state, this is expected!!!");
				}
				int Xoffset = ran.nextInt(Xfinal.intValue()) + 400;
				curX += Xoffset;
				
				// The area is finished only when the cursor is past the X border on the row
				// already clamped to BorderZ. The task is then cancelled, but this run still
				// places its chest and prints the totals below.
				if (curX > BorderX && Objects.equals(curZ, BorderZ)) {
					kill = true;
				} 
				
				if(kill) {
					Bukkit.getScheduler().cancelTask(runtime);
				}
				numb++;
				
				// Past the X border, advance to the next row and restart X at the low edge plus
				// the step just drawn.
				if(curX > BorderX) {
					int Zoffset = ran.nextInt(Zfinal.intValue()) + 100;
					curZ += Zoffset;
					curX = (int) BaseX - values.getRadius() + Xoffset;
				} 
				
				// Clamping puts the last row exactly on BorderZ, which is the value the finish
				// test above compares against.
				if(curZ > BorderZ) {        		
	          		curZ = BorderZ;
				}
				
				// The chest goes on the highest block of this column, and the location is stored
				// before the block is set.
				curY = world.getHighestBlockYAt(curX, curZ);
				curLoc = new Location(world, curX, curY, curZ);
				FileMan.addChest(curLoc);	
				curLoc.getBlock().setType(Material.CHEST);
				
				Integer amount;
    			// nextInt(max - min) + min gives min to max - 1. If max is below min, nextInt
    			// throws, so this run stops after the chest is already placed and stored.
    			if(!Objects.equals(values.getMaxItems(), values.getMinItems())) {
    				try {
						amount = ran.nextInt(values.getMaxItems() - values.getMinItems()) + values.getMinItems();
					} catch(IllegalArgumentException e) {
						player.sendMessage(ChatColor.DARK_RED + "Failed! Check console!");
            			plugin.getLogger().severe("The Maximum nuber of Items can't be lower than the Minimum amount of items! Fix configuartion file!");
            			e.printStackTrace();
            			return;
					}
    			}
    			else {
    				 amount = values.getMinItems();
    			}
    			
    			// Returning here also leaves an empty chest placed and recorded; the task keeps
    			// running on later ticks.
    			if(amount <= 0) {
    				player.sendMessage(ChatColor.DARK_RED + "Please edit config correctly! Amount of items in chests cannot be 0");
        			plugin.getLogger().severe("Please edit config correctly! Amount of items in chests cannot be 0");
        			return;
    			}
				
				if(curLoc.getBlock().getState() instanceof Chest) {
					
					Chest curChest = (Chest) curLoc.getBlock().getState();
					curChest.getInventory().clear();
					
					// Slots 0 to 26 of a single chest. Each item takes a distinct random slot, so
					// at most 27 items go in even if amount is larger.
					ArrayList<Integer> slots = new ArrayList<Integer>();
					for(int i = 0; i != 27; i++) {
						slots.add(i);
					}
					
					while(amount != 0 && slots.size() != 0) {	
						ItemStack curItem;
						try {
							// An entry is either id or id:data; for example 5:2 gives id 5 with
							// data 2, and an entry with no colon gives data 0. An empty list or a
							// non-numeric entry throws IllegalArgumentException
							// (NumberFormatException is one) and ends the run.
							String rawMat = "" + values.getItems().get(ran.nextInt(values.getItems().size()));
							short data = 0;
							int itemNum;
							if(rawMat.contains(":")) {
								String[] str = rawMat.split(":");
								itemNum = Integer.parseInt(str[0]);
								data = Short.parseShort(str[1]);
								curItem = new ItemStack(itemNum, 1, data);
							}
							else {
								itemNum = Integer.parseInt(rawMat);
								curItem = new ItemStack(itemNum, 1, data);
							}
						} catch(NullPointerException | IllegalArgumentException e) {
							player.sendMessage(ChatColor.DARK_RED + "Please edit config correctly! There aren't any items to put in the chest");
	        				plugin.getLogger().severe("Please edit config correctly! There aren't any items to put in the chest");
	        				return;
	        			}
						Integer slot = slots.get(ran.nextInt(slots.size()));
						curChest.getInventory().setItem(slot, curItem);
						// slot is an Integer, so this removes that value rather than the element
						// at that index.
						slots.remove(slot);
						amount--;
					}
					// Writes the changed chest state back to the block in the world.
					curChest.update();					
				}
				
				if(kill) {
				player.sendMessage(ChatColor.GREEN + "" + numb + " chests created!");
        		player.sendMessage(ChatColor.GREEN + "Finished!");
        		plugin.getLogger().info("Finished! Created " + numb + " chests!");
				}
			}
		}, 1L, 1L);			
    }
}
