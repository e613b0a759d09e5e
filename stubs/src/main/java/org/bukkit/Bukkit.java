// Stand-in for the server API: the server's state (worlds, players, recipes) and its static calls.
package org.bukkit;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	public static final List<World> worlds = new ArrayList<>();
	public static final Map<String, Player> players = new LinkedHashMap<>();
	public static final List<ShapedRecipe> recipes = new ArrayList<>();
	/** What the server printed since the console last took it. */
	public static final StringBuilder output = new StringBuilder();
	private static final PluginManager pluginManager = new PluginManager();
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	public static final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print("[CONSOLE] " + message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	private Bukkit() {
	}

	public static void print(String line) {
		output.append(line).append('\n');
	}

	/** Prints an exception the way a server logs it, and goes on. */
	public static void printError(String what, Throwable error) {
		StringWriter trace = new StringWriter();
		error.printStackTrace(new PrintWriter(trace));
		print(what + ": " + trace.toString().trim());
	}

	public static World getWorld(String name) {
		for (World world : worlds)
			if (world.getName().equals(name))
				return world;
		return null;
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * Only an exact, case-sensitive name finds a player here, unlike Bukkit, which also matches a
	 * name by its start, ignoring case.
	 */
	public static Player getPlayer(String name) {
		return players.get(name);
	}

	public static int broadcastMessage(String message) {
		for (Player player : players.values())
			player.sendMessage(message);
		console.sendMessage(message);
		return players.size();
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * The owner is dropped here, unlike Bukkit, where it becomes the inventory's holder.
	 */
	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static boolean addRecipe(ShapedRecipe recipe) {
		return recipes.add(recipe);
	}
}
