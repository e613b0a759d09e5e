// Stand-in for the server API: a sheep.
package org.bukkit.entity;

import org.bukkit.DyeColor;

public class Sheep extends LivingEntity {
	public void setColor(DyeColor color) {
		flags.put("color", color);
	}
}
