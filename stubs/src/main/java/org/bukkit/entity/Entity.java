// Stand-in for Bukkit's Entity, with the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity{
	Location getLocation();

	World getWorld();

	void remove();

	boolean teleport(Entity destination);

	boolean setPassenger(Entity passenger);

	boolean eject();

	boolean isEmpty();
}
