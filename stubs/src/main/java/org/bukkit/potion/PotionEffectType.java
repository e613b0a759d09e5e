// Stand-in for the server API: potion effect types.
package org.bukkit.potion;

public enum PotionEffectType {
	INVISIBILITY
}
