// Stand-in for the server API: dye colours.
package org.bukkit;

public enum DyeColor {
	BLACK
}
