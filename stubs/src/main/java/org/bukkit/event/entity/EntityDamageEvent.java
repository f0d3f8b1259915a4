// Stand-in for Bukkit's EntityDamageEvent: an entity is about to take damage, unless the event is cancelled.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent{
	private final Entity entity;
	private boolean cancelled;

	public EntityDamageEvent(Entity entity){
		this.entity = entity;
	}

	public Entity getEntity(){
		return entity;
	}

	public boolean isCancelled(){
		return cancelled;
	}

	public void setCancelled(boolean cancel){
		cancelled = cancel;
	}
}
