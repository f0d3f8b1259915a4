// Stand-in for Bukkit's Sheep, with the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface Sheep extends Creature{
	void setBaby();

	void setAgeLock(boolean lock);

	DyeColor getColor();

	void setColor(DyeColor color);
}
