// Stand-in for the server API: a slime, of size 1, 2 or 4 at random when it spawns.
package org.bukkit.entity;

import java.util.Random;

public class Slime extends LivingEntity {
	public Slime() {
		setSize(new int[] { 1, 2, 4 }[new Random().nextInt(3)]);
	}

	public int getSize() {
		return (Integer) flags.get("size");
	}

	public void setSize(int size) {
		flags.put("size", size);
	}
}
