// Stand-in for the Minecraft server's Navigation, a mob's pathfinder: here the mob walks to the spot in one step.
package net.minecraft.server.v1_7_R3;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftLivingEntity;

public class Navigation{
	private final CraftLivingEntity entity;

	public Navigation(CraftLivingEntity entity){
		this.entity = entity;
	}

	public boolean a(double x, double y, double z, double speed){
		entity.setLocation(new Location(entity.getWorld(), x, y, z));
		return true;
	}
}
