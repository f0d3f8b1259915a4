// Stand-in for Bukkit's Player, with the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends LivingEntity, CommandSender{
	String getName();

	boolean isSneaking();
}
