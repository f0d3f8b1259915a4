// Stand-in for Bukkit's LivingEntity, with the members this plug-in calls.
package org.bukkit.entity;

public interface LivingEntity extends Entity{
	void setHealth(double health);

	String getCustomName();

	void setCustomName(String name);
}
