// Stand-in for the server API: an inventory of numbered slots; an empty slot holds null.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * A class with a public constructor here; in Bukkit, Inventory is an interface.
 */
public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item == null || item.getType() == Material.AIR ? null : item;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("\"" + title + "\" (" + items.length + " slots):");
		for (int i = 0; i < items.length; i++)
			if (items[i] != null)
				text.append(" ").append(i).append("=").append(items[i]).append(";");
		return text.toString();
	}
}
