package me.F_o_F_1092.MysteriousHalloween;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import standin.ConsoleServer;

/**
 * The stand-in server with the plugin, started once for the test run in the working folder that
 * the pom gives the tests, with a fresh plugins folder. The player Op holds every permission.
 */
final class Server {
	static final String PREFIX = "§f[§6Mysterious§eHalloween§f] ";

	static {
		delete(new File("plugins"));
		try {
			ConsoleServer.start("world", "HalloweenWorld", "Freebuild1");
		} catch (ReflectiveOperationException e) {
			throw new ExceptionInInitializerError(e);
		}
		run("join Op op");
	}

	private Server() {
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				delete(child);
		file.delete();
	}

	/** Runs the console lines and gives what the server printed. */
	static String run(String... lines) {
		StringBuilder output = new StringBuilder();
		for (String line : lines)
			output.append(ConsoleServer.run(line));
		return output.toString();
	}

	static FileConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File("plugins/MysteriousHalloween/" + name));
	}

	/** Message n of Messages.yml as the plugin sends it, after the prefix. */
	static String msg(int n) {
		return ChatColor.translateAlternateColorCodes('&', "&6" + file("Messages.yml").getString("Message." + n));
	}

	/** Sets the values of Config.yml, path then value, and reloads. */
	static void configure(Object... pathsAndValues) throws IOException {
		FileConfiguration config = file("Config.yml");
		for (int i = 0; i < pathsAndValues.length; i += 2)
			config.set((String) pathsAndValues[i], pathsAndValues[i + 1]);
		config.save(new File("plugins/MysteriousHalloween/Config.yml"));
		run("as Op /mh reload");
	}

	/** Config.yml with its defaults again. */
	static void restoreConfig() {
		new File("plugins/MysteriousHalloween/Config.yml").delete();
		run("as Op /mh reload");
	}

	static int number(String regex, String output) {
		Matcher matcher = Pattern.compile(regex).matcher(output);
		if (!matcher.find())
			throw new AssertionError("No " + regex + " in:\n" + output);
		return Integer.parseInt(matcher.group(1));
	}

	/** The look line of the entity with that id, or null. */
	static String entity(String world, int id) {
		for (String line : run("look " + world).split("\n"))
			if (line.startsWith("entity #" + id + " "))
				return line;
		return null;
	}
}
