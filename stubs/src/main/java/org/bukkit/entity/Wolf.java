// Stand-in for the server API: a wolf.
package org.bukkit.entity;

public class Wolf extends LivingEntity {
	public void setAngry(boolean angry) {
		flags.put("angry", angry);
	}
}
