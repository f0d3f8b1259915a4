/*
 * Ties each player's pet sheep to that player through Bukkit events, working on the plugin's two
 * parallel lists, where sheep.get(i) belongs to listPlayers.get(i). Quitting removes the pair,
 * moving makes the sheep follow or jump to its owner, and a plain right-click by the owner mounts
 * or drops the sheep. A sneaking right-click cycles its wool colour, and damage to a tracked sheep
 * is cancelled. Most handlers treat "the sheep's target is this player" as the ownership test, so
 * they rely on the target staying set to the owner.
 */
package com.brimedor.petsheep;

import java.util.Iterator;

import net.minecraft.server.v1_7_R3.EntityInsentient;
import net.minecraft.server.v1_7_R3.Navigation;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftLivingEntity;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Listenerhandeler implements Listener{

	/**
	 * Shared plugin instance whose sheep and listPlayers lists every handler reads and changes.
	 */
	Petsheep plugin;
	public Listenerhandeler(Petsheep plugin){
		this.plugin = plugin;
		// Registration happens in the constructor, so creating the object is enough for the
		// handlers below to start receiving events.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event){
		for (int i = 0; i < plugin.sheep.size(); i++){
			// Owners are matched by name, and index i of listPlayers pairs with index i of sheep.
			if (event.getPlayer().getName().equals(plugin.listPlayers.get(i).getName())){
				// The sheep is found by scanning its world's entities for the same reference, then
				// removed from the world, and it and its owner from the lists.
				Iterator<Entity> iterator = plugin.sheep.get(i).getWorld().getEntities().iterator();
				while (iterator.hasNext()){
					Entity e = iterator.next();
					if (e == plugin.sheep.get(i)){
						e.remove();
						plugin.sheep.remove(i);
						plugin.listPlayers.remove(i);
						// The method stops at the first match, so only one pair is removed per
						// quit.
						return;
					}
				}
			}
		}
	}
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e){
		// Every move event scans every tracked sheep, but only sheep whose target is the moving
		// player are acted on.
		for (int i = 0; i < plugin.sheep.size(); i++){
			if (plugin.sheep.get(i).getWorld().getName() == e.getPlayer().getWorld().getName() && plugin.sheep.get(i).getTarget() == e.getPlayer()){
				// Distance bands: under 5 blocks nothing happens, 5 up to but not including 10
				// starts the walk, and 10 or more teleports the sheep. For example, 7.5 blocks
				// walks and 12 blocks teleports.
				if (plugin.sheep.get(i).getLocation().distance(e.getPlayer().getLocation()) >= 5 && plugin.sheep.get(i).getLocation().distance(e.getPlayer().getLocation()) < 10){
					try {
						// walk the sheep to a spot next to its owner
						Location loc = plugin.sheep.get(i).getTarget().getLocation();
						// The Bukkit sheep is unwrapped to the server's own entity to reach its
						// Navigation.
						EntityInsentient en = (EntityInsentient) ((CraftLivingEntity) plugin.sheep.get(i)).getHandle();
						double speed = 2;
						Navigation n = en.getNavigation();
						// The destination is the owner's location shifted by +1 on X, with speed 2
						// passed as the last argument.
						n.a(loc.getX()+1,loc.getY(),loc.getZ(), speed);
					} catch (Exception e1) {
						// A failure here, such as a failed cast, is printed and the loop moves on
						// to the next sheep.
						e1.printStackTrace();
					}
					
				}
				else if (plugin.sheep.get(i).getLocation().distance(e.getPlayer().getLocation()) >= 10){
					// Teleports to the owner's current location.
					plugin.sheep.get(i).teleport(plugin.sheep.get(i).getTarget());
				}
			}
			else if (plugin.sheep.get(i).getWorld().getName() != e.getPlayer().getWorld().getName() && plugin.sheep.get(i).getTarget() == e.getPlayer()){
				// A new sheep with the same name and colour is spawned in the owner's world, and
				// SpawnSheep removes the old one from its world and from the lists.
				e.getPlayer().sendMessage(plugin.sheep.get(i).getWorld().getName() + e.getPlayer().getWorld().getName());
				plugin.SpawnSheep(e.getPlayer(), plugin.sheep.get(i).getCustomName(), plugin.sheep.get(i).getColor());
				
			}
		}
		
	}
	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent e){
		// First pass handles a plain right-click by the owner on their own sheep. With no
		// passenger the sheep is mounted on the owner, otherwise the owner's passenger is ejected.
		for(int i = 0; i < plugin.sheep.size(); i++){
			if(plugin.listPlayers.get(i).getName().equals(e.getPlayer().getName()) && plugin.sheep.get(i) == e.getRightClicked() && e.getPlayer().isSneaking() == false && plugin.sheep.get(i).getTarget() == plugin.listPlayers.get(i) && plugin.listPlayers.get(i).isEmpty()){
				plugin.listPlayers.get(i).setPassenger(plugin.sheep.get(i));
			}
			else if (plugin.listPlayers.get(i).getName().equals(e.getPlayer().getName()) && plugin.sheep.get(i) == e.getRightClicked() && e.getPlayer().isSneaking() == false && plugin.sheep.get(i).getTarget() == plugin.listPlayers.get(i) && !plugin.listPlayers.get(i).isEmpty()){
				plugin.listPlayers.get(i).eject();
			}
			// Runs for every tracked sheep on every interact event, not only the clicked one,
			// resetting each target to its owner. This happens before the colour loop, so its
			// target check sees the restored owner.
			plugin.sheep.get(i).setTarget(plugin.listPlayers.get(i));
		}
		for(int i = 0; i < plugin.sheep.size(); i++){
			// A sneaking right-click by the sheep's target advances its colour one step through a
			// fixed cycle of 16 colours, YELLOW, BLACK, BLUE and so on to WHITE, then back to
			// YELLOW. For example, PINK becomes PURPLE.
			if (plugin.sheep.get(i) == e.getRightClicked() && e.getPlayer().isSneaking() && plugin.sheep.get(i).getTarget() == e.getPlayer()) {
				if (plugin.sheep.get(i).getColor() == DyeColor.YELLOW){
					plugin.sheep.get(i).setColor(DyeColor.BLACK);
				} else if (plugin.sheep.get(i).getColor() == DyeColor.BLACK) {
					plugin.sheep.get(i).setColor(DyeColor.BLUE);
				} else if (plugin.sheep.get(i).getColor() == DyeColor.BLUE) {
					plugin.sheep.get(i).setColor(DyeColor.BROWN);
				} else if (plugin.sheep.get(i).getColor() == DyeColor.BROWN) {
					plugin.sheep.get(i).setColor(DyeColor.CYAN);
				} else if (plugin.sheep.get(i).getColor() == DyeColor.CYAN) {
					plugin.sheep.get(i).setColor(DyeColor.GRAY);
				} else if (plugin.sheep.get(i).getColor() == DyeColor.GRAY) {
					plugin.sheep.get(i).setColor(DyeColor.GREEN);
				} else if (plugin.sheep.get(i).getColor() == DyeColor.GREEN) {
					plugin.sheep.get(i).setColor(DyeColor.LIGHT_BLUE);
				} else if (plugin.sheep.get(i).getColor() == DyeColor.LIGHT_BLUE) {
					plugin.sheep.get(i).setColor(DyeColor.LIME);
				} else if (plugin.sheep.get(i).getColor() == DyeColor.LIME) {
					plugin.sheep.get(i).setColor(DyeColor.MAGENTA);
				} else if (plugin.sheep.get(i).getColor() == DyeColor.MAGENTA) {
					plugin.sheep.get(i).setColor(DyeColor.ORANGE);
				} else if (plugin.sheep.get(i).getColor() == DyeColor.ORANGE) {
					plugin.sheep.get(i).setColor(DyeColor.PINK);
				} else if (plugin.sheep.get(i).getColor() == DyeColor.PINK) {
					plugin.sheep.get(i).setColor(DyeColor.PURPLE);
				} else if (plugin.sheep.get(i).getColor() == DyeColor.PURPLE) {
					plugin.sheep.get(i).setColor(DyeColor.RED);
				} else if (plugin.sheep.get(i).getColor() == DyeColor.RED) {
					plugin.sheep.get(i).setColor(DyeColor.SILVER);
				} else if (plugin.sheep.get(i).getColor() == DyeColor.SILVER) {
					plugin.sheep.get(i).setColor(DyeColor.WHITE);
				} else if (plugin.sheep.get(i).getColor() == DyeColor.WHITE) {
					plugin.sheep.get(i).setColor(DyeColor.YELLOW);
				}
			}
		}
	}
	@EventHandler
	public void onEntityDamage(EntityDamageEvent e){
		for(int i = 0; i < plugin.sheep.size(); i++){
			// Tracked sheep are matched by reference. The target is reset to the owner and the
			// damage is cancelled, so the pet takes no harm from any cause.
			if (plugin.sheep.get(i) == e.getEntity()){
				plugin.sheep.get(i).setTarget(plugin.listPlayers.get(i));
				e.setCancelled(true);
			}
		}
	}
}
