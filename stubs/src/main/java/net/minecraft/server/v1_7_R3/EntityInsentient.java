// Stand-in for the Minecraft server's EntityInsentient: the server's side of a mob.
package net.minecraft.server.v1_7_R3;

import org.bukkit.craftbukkit.v1_7_R3.entity.CraftLivingEntity;

public class EntityInsentient{
	private final CraftLivingEntity entity;

	public EntityInsentient(CraftLivingEntity entity){
		this.entity = entity;
	}

	public Navigation getNavigation(){
		return new Navigation(entity);
	}
}
