// Stand-in for CraftBukkit's CraftLivingEntity: the state that every entity of the stand-in server shares.
package org.bukkit.craftbukkit.v1_7_R3.entity;

import net.minecraft.server.v1_7_R3.EntityInsentient;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public abstract class CraftLivingEntity implements LivingEntity{
	// Numbered from 1 by the server, in the order entities are made.
	public int id;
	// Set at the server's tick once the entity is dead: from then on its world no longer lists it.
	public boolean gone;
	private final String kind;
	private Location location;
	private double health;
	private String customName;
	protected CraftLivingEntity passenger;
	private boolean dead;

	protected CraftLivingEntity(String kind, Location location, double health){
		this.kind = kind;
		this.location = location;
		this.health = health;
	}

	public EntityInsentient getHandle(){
		return new EntityInsentient(this);
	}

	public Location getLocation(){
		return location;
	}

	public void setLocation(Location location){
		this.location = location;
	}

	public World getWorld(){
		return location.getWorld();
	}

	public void remove(){
		dead = true;
	}

	public boolean isDead(){
		return dead;
	}

	public boolean teleport(Entity destination){
		location = destination.getLocation();
		return true;
	}

	public boolean setPassenger(Entity passenger){
		this.passenger = (CraftLivingEntity) passenger;
		return true;
	}

	public boolean eject(){
		boolean carried = passenger != null;
		passenger = null;
		return carried;
	}

	public boolean isEmpty(){
		return passenger == null;
	}

	public double getHealth(){
		return health;
	}

	public void setHealth(double health){
		this.health = health;
		if (health <= 0){
			dead = true;
		}
	}

	public String getCustomName(){
		return customName;
	}

	public void setCustomName(String name){
		customName = name;
	}

	// The name that the server's list shows.
	public String label(){
		return customName == null ? "" : customName;
	}

	// What the server's list shows of this kind of entity beside the state shared by all.
	protected abstract String details();

	public String toString(){
		return "#" + id + " " + kind + " \"" + label() + "\" " + getWorld().getName() + " " + location.getX() + " " + location.getY() + " " + location.getZ() + " health=" + health + details() + (dead ? " dead" : "");
	}
}
