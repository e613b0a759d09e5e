// Stand-in for the server API: a stack of items with its type, amount, durability and meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** A copy of the meta; null for AIR. */
	public ItemMeta getItemMeta() {
		return type == Material.AIR ? null : meta == null ? new ItemMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : itemMeta.clone();
		return true;
	}

	/** The same item but for the amount. */
	public boolean isSimilar(ItemStack stack) {
		// Of the meta only the display name is compared here, where Bukkit's isSimilar compares
		// the whole meta.
		return stack != null && type == stack.type && durability == stack.durability
				&& Objects.equals(hasItemMeta() ? meta.getDisplayName() : null, stack.hasItemMeta() ? stack.meta.getDisplayName() : null);
	}

	@Override
	public ItemStack clone() {
		ItemStack clone = new ItemStack(type, amount, durability);
		clone.setItemMeta(meta);
		return clone;
	}

	@Override
	public String toString() {
		return type + " x" + amount + (durability == 0 ? "" : " damage " + durability)
				+ (meta != null && meta.hasDisplayName() ? " \"" + meta.getDisplayName() + "\"" : "");
	}
}
