// Stand-in for the host: a console server in the current folder. It loads the plugin that plugin.yml on the class
// path names, enables it, runs the console lines of README.md and prints what the plugin sends.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class ConsoleServer {
	private static JavaPlugin plugin;

	private ConsoleServer() {
	}

	/** Arguments: the worlds, default "world". Reads console lines until "stop" or the end of input. */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		out.print(start(args));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			out.print(run(line));
		plugin.onDisable();
		out.print(flush());
	}

	/** Makes the worlds, then loads and enables the plugin; gives what was printed. */
	public static String start(String... worlds) throws ReflectiveOperationException {
		for (String world : worlds.length == 0 ? new String[] { "world" } : worlds)
			Bukkit.worlds.add(new World(world));
		String main = new PluginDescriptionFile(ConsoleServer.class.getClassLoader().getResourceAsStream("plugin.yml")).getMain();
		plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return flush();
	}

	private static String flush() {
		String text = Bukkit.output.toString();
		Bukkit.output.setLength(0);
		return text;
	}

	/** Runs one console line and gives what was printed. */
	public static String run(String line) {
		String[] words = line.trim().split(" +");
		try {
			if (line.startsWith("/"))
				command(Bukkit.console, line.substring(1));
			else if (words[0].equals("join"))
				join(words[1], Arrays.copyOfRange(words, 2, words.length));
			else if (words[0].equals("as"))
				command(player(words[1]), line.substring(line.indexOf('/') + 1));
			else if (words[0].equals("tab"))
				tab(words[1].equals("console") ? Bukkit.console : player(words[1]), line.substring(line.indexOf('/') + 1));
			else if (words[0].equals("tp"))
				player(words[1]).teleport(location(words, 2));
			else if (words[0].equals("spawn"))
				spawn(location(words, 2), EntityType.valueOf(words[1]), SpawnReason.valueOf(words.length > 6 ? words[6] : "NATURAL"));
			else if (words[0].equals("pickup"))
				pickup(player(words[1]));
			else if (words[0].equals("place"))
				place(player(words[1]), block(words));
			else if (words[0].equals("break"))
				breakBlock(player(words[1]), block(words));
			else if (words[0].equals("craft"))
				craft(player(words[1]), Arrays.copyOfRange(words, 2, 11));
			else if (words[0].equals("click"))
				click(player(words[1]), number(words[2]), line.trim().split(" +", 5));
			else if (words[0].equals("close"))
				player(words[1]).closeInventory();
			else if (words[0].equals("kill"))
				kill(number(words[1]));
			else if (words[0].equals("tick"))
				Bukkit.getScheduler().tick(number(words[1]));
			else if (words[0].equals("look"))
				look(Bukkit.getWorld(words[1]));
			else if (!line.trim().isEmpty())
				Bukkit.print("Unknown line. Lines: /<command>, join, as, tab, tp, spawn, pickup, place, break, craft, click, close, kill, tick, look, stop");
		} catch (RuntimeException e) {
			Bukkit.printError("Error in \"" + line + "\"", e);
		}
		return flush();
	}

	private static int number(String word) {
		return Integer.parseInt(word);
	}

	private static Player player(String name) {
		if (Bukkit.getPlayer(name) == null)
			throw new IllegalArgumentException("No player " + name);
		return Bukkit.getPlayer(name);
	}

	private static Location location(String[] words, int from) {
		return new Location(Bukkit.getWorld(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]),
				Double.parseDouble(words[from + 3]));
	}

	/** The block at words 2 to 4 in the world of the player named by word 1. */
	private static Block block(String[] words) {
		return player(words[1]).getWorld().getBlockAt(number(words[2]), number(words[3]), number(words[4]));
	}

	private static void spawn(Location location, EntityType type, SpawnReason reason) {
		Bukkit.print("spawned #" + location.getWorld().spawn(location, type, reason).getEntityId());
	}

	private static void command(CommandSender sender, String text) {
		String[] words = text.split(" ");
		if (plugin.getCommand(words[0]) == null)
			Bukkit.print("Unknown command: " + words[0]);
		else
			plugin.getCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	private static void tab(CommandSender sender, String text) {
		String[] words = text.split(" ", -1);
		Bukkit.print("completions " + plugin.getCommand(words[0]).tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length)));
	}

	private static void join(String name, String[] permissions) {
		// Every player joins at 0, 64, 0 in the first world with the listed permissions, where a
		// server uses the player's saved or spawn location.
		Player player = new Player(name, new Location(Bukkit.worlds.get(0), 0, 64, 0), Arrays.asList(permissions));
		Bukkit.players.put(name, player);
		Bukkit.print(name + " joined");
		Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
	}

	private static void pickup(Player player) {
		for (Iterator<Map.Entry<Location, ItemStack>> items = player.getWorld().items.iterator(); items.hasNext();) {
			Map.Entry<Location, ItemStack> item = items.next();
			// Amounts add up with no limit, where a server caps a stack at the item's maximum
			// stack size, such as 64.
			if (item.getKey().getBlock() == player.getLocation().getBlock() && (player.hand == null || player.hand.isSimilar(item.getValue()))) {
				if (player.hand == null)
					player.hand = item.getValue();
				else
					player.hand.setAmount(player.hand.getAmount() + item.getValue().getAmount());
				items.remove();
			}
		}
		Bukkit.print("[" + player.getName() + "] holds " + player.hand);
	}

	private static void place(Player player, Block block) {
		if (player.hand == null) {
			Bukkit.print("[" + player.getName() + "] holds nothing");
			return;
		}
		Material before = block.getType();
		block.setType(player.hand.getType());
		BlockPlaceEvent event = new BlockPlaceEvent(block, player.hand, player);
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			block.setType(before);
			Bukkit.print("place cancelled");
			return;
		}
		player.hand.setAmount(player.hand.getAmount() - 1);
		if (player.hand.getAmount() == 0)
			player.hand = null;
		Bukkit.print("placed " + block + "; [" + player.getName() + "] holds " + player.hand);
	}

	private static void breakBlock(Player player, Block block) {
		BlockBreakEvent event = new BlockBreakEvent(block, player);
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled())
			Bukkit.print("break cancelled");
		else {
			// The block turns to AIR and drops nothing, where a server would drop the block's
			// items.
			block.setType(Material.AIR);
			Bukkit.print("broken " + block);
		}
	}

	private static void craft(Player player, String[] grid) {
		Material[] materials = new Material[9];
		for (int i = 0; i < 9; i++)
			materials[i] = grid[i].equals("-") ? null : Material.valueOf(grid[i]);
		for (ShapedRecipe recipe : Bukkit.recipes)
			if (recipe.matches(materials)) {
				// The result replaces whatever the player held and nothing in the grid is used up,
				// where a server puts the result in the crafting result slot and takes the
				// ingredients.
				player.hand = recipe.getResult();
				Bukkit.print("[" + player.getName() + "] crafted " + player.hand);
				return;
			}
		Bukkit.print("no recipe");
	}

	/** words: click, player, slot, material and the display name, if given. */
	private static void click(Player player, int rawSlot, String[] words) {
		ItemStack cursor = new ItemStack(words.length > 3 ? Material.valueOf(words[3]) : Material.AIR);
		if (words.length > 4) {
			ItemMeta meta = cursor.getItemMeta();
			meta.setDisplayName(words[4]);
			cursor.setItemMeta(meta);
		}
		InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), rawSlot, cursor);
		Bukkit.getPluginManager().callEvent(event);
		Bukkit.print("slot " + rawSlot + (rawSlot < event.getInventory().getSize() ? " holds " + event.getInventory().getItem(rawSlot) : "")
				+ (event.isCancelled() ? ", click cancelled" : ""));
	}

	private static void kill(int id) {
		for (World world : Bukkit.worlds)
			for (Entity entity : world.entities)
				if (entity.getEntityId() == id && entity instanceof LivingEntity) {
					// The death event carries no drop list or experience, unlike Bukkit's
					// EntityDeathEvent, so a handler here can change neither.
					Bukkit.getPluginManager().callEvent(new EntityDeathEvent((LivingEntity) entity));
					entity.remove();
					Bukkit.print("#" + id + " died");
					return;
				}
		Bukkit.print("No living entity #" + id);
	}

	private static void look(World world) {
		Bukkit.print("world " + world.getName() + " time " + world.getTime() + " rules " + world.gameRules);
		for (Block block : world.blocks.values())
			if (block.getType() != Material.AIR)
				Bukkit.print("block " + block);
		for (Entity entity : world.entities)
			Bukkit.print("entity " + entity);
		for (Map.Entry<Location, ItemStack> item : world.items)
			Bukkit.print("item " + item.getValue() + " at " + item.getKey());
	}
}
