// Stand-in for the server API: a zombie.
package org.bukkit.entity;

public class Zombie extends LivingEntity {
	public void setBaby(boolean flag) {
		flags.put("baby", flag);
	}
}
