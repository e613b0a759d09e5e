// Stand-in for the server API: a horse that can be tamed.
package org.bukkit.entity;

public class AbstractHorse extends LivingEntity {
	public void setTamed(boolean tame) {
		flags.put("tamed", tame);
	}
}
