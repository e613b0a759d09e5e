// Stand-in for the server API: a rabbit.
package org.bukkit.entity;

public class Rabbit extends LivingEntity {
	public enum Type {
		THE_KILLER_BUNNY
	}

	public void setRabbitType(Type type) {
		flags.put("rabbitType", type);
	}
}
