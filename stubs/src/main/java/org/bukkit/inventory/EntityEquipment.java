// Stand-in for the server API: what an entity wears and holds, with the chance of each to drop.
package org.bukkit.inventory;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Material;

/**
 * No getters here, unlike Bukkit's EntityEquipment, so items and drop chances can be read only
 * through toString.
 */
public class EntityEquipment {
	private final Map<String, ItemStack> items = new TreeMap<>();
	private final Map<String, Float> dropChances = new TreeMap<>();

	private void set(String slot, ItemStack item) {
		if (item == null || item.getType() == Material.AIR)
			items.remove(slot);
		else
			items.put(slot, item.clone());
	}

	public void clear() {
		items.clear();
	}

	public void setHelmet(ItemStack helmet) {
		set("helmet", helmet);
	}

	/** Boots, leggings, chestplate, helmet. */
	public void setArmorContents(ItemStack[] items) {
		set("boots", items[0]);
		set("leggings", items[1]);
		set("chestplate", items[2]);
		set("helmet", items[3]);
	}

	public void setItemInMainHand(ItemStack item) {
		set("mainHand", item);
	}

	public void setItemInOffHand(ItemStack item) {
		set("offHand", item);
	}

	public void setHelmetDropChance(float chance) {
		dropChances.put("helmet", chance);
	}

	public void setChestplateDropChance(float chance) {
		dropChances.put("chestplate", chance);
	}

	public void setLeggingsDropChance(float chance) {
		dropChances.put("leggings", chance);
	}

	public void setBootsDropChance(float chance) {
		dropChances.put("boots", chance);
	}

	public void setItemInMainHandDropChance(float chance) {
		dropChances.put("mainHand", chance);
	}

	public void setItemInOffHandDropChance(float chance) {
		dropChances.put("offHand", chance);
	}

	@Override
	public String toString() {
		return items + " dropChances " + dropChances;
	}
}
