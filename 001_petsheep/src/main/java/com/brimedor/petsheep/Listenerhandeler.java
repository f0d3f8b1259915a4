/*
 * Keeps each player's pet sheep beside them by reacting to server events and reading and editing
 * the plugin's sheep and listPlayers lists. The lists are index-aligned, so the sheep at index i
 * belongs to the player at index i. Quitting kills the owner's pet, moving pulls pets back by
 * pathing or teleporting, right-clicking carries a pet or cycles its colour, and damage to a pet
 * is cancelled. Several handlers reset a pet's target to its owner, and the move and click checks
 * rely on that target.
 */
package com.brimedor.petsheep;

import net.minecraft.server.v1_7_R3.EntityInsentient;
import net.minecraft.server.v1_7_R3.Navigation;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftLivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Listenerhandeler implements Listener{
	
	Petsheep plugin;
	public Listenerhandeler(Petsheep plugin){
		this.plugin = plugin;
		// Registering here means creating the object is enough to switch the handlers on, as
		// onEnable does.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		
	}
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event){
		// The owner is matched by name, and the pet is killed with zero health and dropped from
		// both lists.
		for(int i = 0; i < plugin.sheep.size(); i++){
			if(event.getPlayer().getName().equals(plugin.listPlayers.get(i).getName())){
				plugin.sheep.get(i).setHealth(0);
				plugin.sheep.remove(i);
				plugin.listPlayers.remove(i);
				// Stepping back keeps the entry that slid into index i from being skipped, so an
				// owner with two pets loses both.
				i--;
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e){
		for(int i = 0; i<plugin.sheep.size(); i++){
			// Only a sheep in the mover's world is measured. One whose target is this exact player
			// object paths back, and only once it is 7 or more blocks away.
			if(plugin.sheep.get(i).getWorld() == e.getPlayer().getWorld() && plugin.sheep.get(i).getTarget() == e.getPlayer() && plugin.sheep.get(i).getLocation().distance(e.getPlayer().getLocation()) >= 7){
				// A failed cast or navigation call is printed, and the loop goes on to the next
				// sheep.
				try{
					Location loc = plugin.sheep.get(i).getTarget().getLocation();
					// walk the sheep back towards its owner through the server's pathfinder
					final Navigation n = ((EntityInsentient)((CraftLivingEntity)plugin.sheep.get(i)).getHandle()).getNavigation();
					n.a(loc.getX()+1, loc.getY(), loc.getZ(), 2);
				}
				catch(Exception e1){
					e1.printStackTrace();
				}
			}
			else if(plugin.sheep.get(i).getWorld() == e.getPlayer().getWorld() && plugin.sheep.get(i).getLocation().distance(e.getPlayer().getLocation()) >= 10){
				plugin.sheep.get(i).teleport(plugin.sheep.get(i).getTarget());
			}
		}
	}
	
	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent e){
		for(int i = 0; i<plugin.sheep.size(); i++){
			// When the owner, not sneaking, right-clicks their own following pet, the pet is put
			// on as a passenger if nothing rides the owner, and the owner's passenger is ejected
			// otherwise, so each plain click toggles carrying.
			if(plugin.listPlayers.get(i).getName().equals(e.getPlayer().getName()) && plugin.sheep.get(i) == e.getRightClicked() && !e.getPlayer().isSneaking() && plugin.sheep.get(i).getTarget() == plugin.listPlayers.get(i) && plugin.listPlayers.get(i).isEmpty()){
				plugin.listPlayers.get(i).setPassenger(plugin.sheep.get(i));
			}
			else if(plugin.listPlayers.get(i).getName().equals(e.getPlayer().getName()) && plugin.sheep.get(i) == e.getRightClicked() && !e.getPlayer().isSneaking() && plugin.sheep.get(i).getTarget() == plugin.listPlayers.get(i) && !plugin.listPlayers.get(i).isEmpty()){
				plugin.listPlayers.get(i).eject();
			}
			// Runs for every pet on any entity click and puts each one back on its owner.
			plugin.sheep.get(i).setTarget(plugin.listPlayers.get(i));
		}
		for(int i = 0; i< plugin.sheep.size(); i++){
			// A sneaking click by the player the pet follows cycles its wool colour one step
			// instead.
			if(plugin.sheep.get(i) == e.getRightClicked() && e.getPlayer().isSneaking() && plugin.sheep.get(i).getTarget() == e.getPlayer()){
				// The order matches the spawn colour table in Petsheep, with YELLOW wrapping to
				// BLACK, so BLUE becomes BROWN; a colour outside the chain stays unchanged.
				if(plugin.sheep.get(i).getColor() == DyeColor.YELLOW){
					plugin.sheep.get(i).setColor(DyeColor.BLACK);
				}
				else if(plugin.sheep.get(i).getColor() == DyeColor.BLACK){
					plugin.sheep.get(i).setColor(DyeColor.BLUE);
				}
				else if(plugin.sheep.get(i).getColor() == DyeColor.BLUE){
					plugin.sheep.get(i).setColor(DyeColor.BROWN);
				}
				else if(plugin.sheep.get(i).getColor() == DyeColor.BROWN){
					plugin.sheep.get(i).setColor(DyeColor.CYAN);
				}
				else if(plugin.sheep.get(i).getColor() == DyeColor.CYAN){
					plugin.sheep.get(i).setColor(DyeColor.GRAY);
				}
				else if(plugin.sheep.get(i).getColor() == DyeColor.GRAY){
					plugin.sheep.get(i).setColor(DyeColor.GREEN);
				}
				else if(plugin.sheep.get(i).getColor() == DyeColor.GREEN){
					plugin.sheep.get(i).setColor(DyeColor.LIGHT_BLUE);
				}
				else if(plugin.sheep.get(i).getColor() == DyeColor.LIGHT_BLUE){
					plugin.sheep.get(i).setColor(DyeColor.LIME);
				}
				else if(plugin.sheep.get(i).getColor() == DyeColor.LIME){
					plugin.sheep.get(i).setColor(DyeColor.MAGENTA);
				}
				else if(plugin.sheep.get(i).getColor() == DyeColor.MAGENTA){
					plugin.sheep.get(i).setColor(DyeColor.ORANGE);
				}
				else if(plugin.sheep.get(i).getColor() == DyeColor.ORANGE){
					plugin.sheep.get(i).setColor(DyeColor.PINK);
				}
				else if(plugin.sheep.get(i).getColor() == DyeColor.PINK){
					plugin.sheep.get(i).setColor(DyeColor.PURPLE);
				}
				else if(plugin.sheep.get(i).getColor() == DyeColor.PURPLE){
					plugin.sheep.get(i).setColor(DyeColor.RED);
				}
				else if(plugin.sheep.get(i).getColor() == DyeColor.RED){
					plugin.sheep.get(i).setColor(DyeColor.SILVER);
				}
				else if(plugin.sheep.get(i).getColor() == DyeColor.SILVER){
					plugin.sheep.get(i).setColor(DyeColor.WHITE);
				}
				else if(plugin.sheep.get(i).getColor() == DyeColor.WHITE){
					plugin.sheep.get(i).setColor(DyeColor.YELLOW);
				}
			}
		}
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent e){
		for(int i = 0; i < plugin.sheep.size(); i++){
			if(plugin.sheep.get(i) == e.getEntity()){
				// The pet is turned back to its owner, and cancelling the event means no damage
				// source harms it.
				plugin.sheep.get(i).setTarget(plugin.listPlayers.get(i));
				e.setCancelled(true);
			}
		}
	}
}
