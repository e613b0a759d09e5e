// Stand-in for the server API: a player on the console; what the plugin sends it is printed.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends LivingEntity implements CommandSender {
	private final String name;
	/** The permissions it holds; "op" holds every one. */
	private final List<String> permissions;
	public ItemStack hand;
	private Inventory openInventory;

	public Player(String name, Location location, List<String> permissions) {
		this.name = name;
		this.location = location;
		this.permissions = new ArrayList<>(permissions);
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Bukkit.print("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains("op") || permissions.contains(permission);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.print("[" + name + "] sound " + sound + " at " + location);
	}

	/**
	 * Fires no PlayerTeleportEvent and always succeeds, unlike Bukkit, where a listener can cancel
	 * the teleport.
	 */
	public boolean teleport(Location location) {
		this.location = location.clone();
		Bukkit.print("[" + name + "] is now at " + location);
		return true;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	/**
	 * Fires no InventoryOpenEvent, and no close event for an inventory already open, unlike
	 * Bukkit.
	 */
	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		Bukkit.print("[" + name + "] opens inventory " + inventory);
	}

	public void closeInventory() {
		if (openInventory == null)
			return;
		Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, openInventory));
		openInventory = null;
		Bukkit.print("[" + name + "] closes the inventory");
	}

	/**
	 * Does nothing here, unlike Bukkit, which sends the player's inventory to the client again.
	 */
	public void updateInventory() {
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		/** Prints JSON chat as its text, each part followed by its hover text and click action. */
		public void sendMessage(BaseComponent... components) {
			StringBuilder line = new StringBuilder();
			for (BaseComponent component : components)
				describe(component, line);
			Player.this.sendMessage(line.toString());
		}

		private void describe(BaseComponent component, StringBuilder line) {
			if (component instanceof TextComponent)
				line.append(((TextComponent) component).getText());
			if (component.getHoverEvent() != null)
				line.append(" {hover: ").append(BaseComponent.toPlainText(component.getHoverEvent().getValue()).replace("\n", "\\n"))
						.append("}");
			if (component.getClickEvent() != null)
				line.append(" {click ").append(component.getClickEvent().getAction()).append(": ")
						.append(component.getClickEvent().getValue()).append("}");
			if (component.getExtra() != null)
				for (BaseComponent extra : component.getExtra())
					describe(extra, line);
		}
	}
}
