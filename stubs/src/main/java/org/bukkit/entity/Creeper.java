// Stand-in for the server API: a creeper.
package org.bukkit.entity;

public class Creeper extends LivingEntity {
	public void setPowered(boolean value) {
		flags.put("powered", value);
	}
}
