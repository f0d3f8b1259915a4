// Stand-in for Bukkit's PluginManager, with the member this plug-in calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager{
	void registerEvents(Listener listener, Plugin plugin);
}
