// Stand-in for Bukkit's DyeColor: the 16 wool colours.
package org.bukkit;

public enum DyeColor{
	BLACK, BLUE, BROWN, CYAN, GRAY, GREEN, LIGHT_BLUE, LIME, MAGENTA, ORANGE, PINK, PURPLE, RED, SILVER, WHITE, YELLOW
}
