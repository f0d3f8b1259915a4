// Stand-in for Bukkit's Server, with the member this plug-in calls.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server{
	PluginManager getPluginManager();
}
