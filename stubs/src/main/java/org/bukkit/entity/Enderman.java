// Stand-in for the server API: an enderman.
package org.bukkit.entity;

import org.bukkit.material.MaterialData;

public class Enderman extends LivingEntity {
	public void setCarriedMaterial(MaterialData material) {
		flags.put("carried", material.getItemType());
	}
}
