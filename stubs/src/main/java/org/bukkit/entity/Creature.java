// Stand-in for Bukkit's Creature: a mob with a target.
package org.bukkit.entity;

public interface Creature extends LivingEntity{
	LivingEntity getTarget();

	void setTarget(LivingEntity target);
}
