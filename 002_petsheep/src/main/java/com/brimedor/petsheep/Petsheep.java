/*
 * Plugin entry point that holds the parallel sheep and owner lists and hands events to a
 * Listenerhandeler created in onEnable. The petsheep command goes through SpawnSheep, which
 * replaces a player's existing pet with a new lamb and records the new pair. onDisable kills every
 * tracked sheep.
 */
package com.brimedor.petsheep;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.plugin.java.JavaPlugin;

public class Petsheep extends JavaPlugin{
	
	public Random random;
	/**
	 * Parallel with listPlayers: index i of each list is one pet and its owner, so every add or
	 * remove must touch both at the same index.
	 */
	ArrayList<Sheep> sheep = new ArrayList<Sheep>();
	ArrayList<Player> listPlayers =  new ArrayList<Player>();
	
	public void onEnable(){
		System.out.println("[PetSheep] Enabled!");
		new Listenerhandeler(this);
		// Must exist before any SpawnSheep call with a null colour, because it picks the random
		// wool colour.
		random = new Random();
	}

	public void onDisable(){
		for (int i = 0; i < sheep.size(); i++){
			// Setting health to 0 kills each tracked sheep. The lists themselves are left as they
			// are.
			sheep.get(i).setHealth(0);
		}
	}
	public boolean onCommand (CommandSender sender, Command cmd, String label, String[] args){
		if (sender instanceof Player){
			final Player player = (Player) sender;
			// Non-player senders skip this and fall through to return false.
			if(cmd.getName().equalsIgnoreCase("petsheep")){
				// No argument gives the default name "<player>'s sheep", and one argument is used
				// as the name. With more arguments nothing spawns and the server shows the usage.
				if (args.length == 0){
					SpawnSheep(player, player.getName() + "'s sheep", null);
				}
				if (args.length == 1){
					SpawnSheep(player, args[0], null);
				}
				if (args.length > 1){
					return false;
				}
				// Reached only with zero or one argument.
				player.sendMessage(ChatColor.YELLOW + "Pet sheep spawned");
				return true;
			}
		}
		return false;
	}
	public void SpawnSheep(Player player, String name, DyeColor color){
		// Any tracked sheep already targeting this player is removed from the world and both lists
		// first.
		for(int i = 0; i < sheep.size(); i++){
			if(sheep.get(i).getTarget() == player){
				sheep.get(i).remove();
				sheep.remove(i);
				listPlayers.remove(i);
				// Steps back after a removal so the element shifted into slot i is checked too.
				i--;
			}
		}
		Sheep petSheep = player.getLocation().getWorld().spawn(player.getLocation(), Sheep.class);
		// The sheep is appended here and its owner at the end of the method, so both land at the
		// same last index.
		sheep.add(petSheep);
		petSheep.setBaby();
		if (color == null){
			// nextInt(16) yields 0 to 15, and each value maps to one of the 16 colours below. For
			// example, 9 gives ORANGE.
			int i = random.nextInt(16);
			if (i == 0) {
				petSheep.setColor(DyeColor.BLACK);
			}
			else if (i == 1){
				petSheep.setColor(DyeColor.BLUE);
			} 
			else if (i == 2){
				petSheep.setColor(DyeColor.BROWN);
			}
			else if (i == 3){
				petSheep.setColor(DyeColor.CYAN);
			}
			else if (i == 4){
				petSheep.setColor(DyeColor.GRAY);
			}
			else if (i == 5){
				petSheep.setColor(DyeColor.GREEN);
			}
			else if (i == 6){
				petSheep.setColor(DyeColor.LIGHT_BLUE);
			}
			else if (i == 7){
				petSheep.setColor(DyeColor.LIME);
			}
			else if (i == 8){
				petSheep.setColor(DyeColor.MAGENTA);
			}
			else if (i == 9){
				petSheep.setColor(DyeColor.ORANGE);
			}
			else if (i == 10){
				petSheep.setColor(DyeColor.PINK);
			}
			else if (i == 11){
				petSheep.setColor(DyeColor.PURPLE);
			}
			else if (i == 12){
				petSheep.setColor(DyeColor.RED);
			}
			else if (i == 13){
				petSheep.setColor(DyeColor.SILVER);
			}
			else if (i == 14){
				petSheep.setColor(DyeColor.WHITE);
			}
			else if (i == 15){
				petSheep.setColor(DyeColor.YELLOW);
			}
		}else{
			// A given colour is used as is, which lets onPlayerMove keep the sheep's colour when
			// respawning it in another world.
			petSheep.setColor(color);
		}
		
		
		petSheep.setCustomName(ChatColor.YELLOW + name);
		// Locking the age after setBaby keeps the sheep a lamb.
		petSheep.setAgeLock(true);
		listPlayers.add(player);
		// The target is set to the owner, which is what the listener's handlers check for
		// ownership.
		petSheep.setTarget(player);
	}
}
