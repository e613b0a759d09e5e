// Stand-in for the server API: a click on a raw slot of a player's open inventory, with an item on the cursor.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final Player player;
	private final Inventory inventory;
	private final int rawSlot;
	private final ItemStack cursor;

	public InventoryClickEvent(Player player, Inventory inventory, int rawSlot, ItemStack cursor) {
		this.player = player;
		this.inventory = inventory;
		this.rawSlot = rawSlot;
		this.cursor = cursor;
	}

	public Player getWhoClicked() {
		return player;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	/** Below the open inventory lie the player's own slots, counted from 0 again. */
	public int getSlot() {
		return rawSlot < inventory.getSize() ? rawSlot : rawSlot - inventory.getSize();
	}

	public ItemStack getCursor() {
		return cursor;
	}
}
