// Stand-in for Bukkit's JavaPlugin: the base of a plug-in's main class, which the server creates and starts.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin{
	private Server server;

	// Called by the server that loads the plug-in, before onEnable.
	public final void setServer(Server server){
		this.server = server;
	}

	public final Server getServer(){
		return server;
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
}
