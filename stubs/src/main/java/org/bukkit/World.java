// Stand-in for Bukkit's World, with the members this plug-in calls.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;

public interface World{
	String getName();

	<T extends Entity> T spawn(Location location, Class<T> type);

	List<Entity> getEntities();
}
