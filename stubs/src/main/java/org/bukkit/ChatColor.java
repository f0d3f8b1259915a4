// Stand-in for Bukkit's ChatColor: the colours this plug-in names, each printing as its colour code.
package org.bukkit;

public enum ChatColor{
	YELLOW('e');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	public String toString(){
		return "\u00a7" + code;
	}
}
