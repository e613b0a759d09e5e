// Stand-in for the server API: a plugin, described by the plugin.yml beside its classes.
package org.bukkit.plugin.java;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private final List<PluginCommand> commands = new ArrayList<>();

	/** Each command of plugin.yml, with the list of its aliases. */
	@SuppressWarnings("unchecked")
	protected JavaPlugin() {
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet())
			commands.add(new PluginCommand(command.getKey(), (List<String>) command.getValue().getOrDefault("aliases", Collections.emptyList())));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/** The command of that name or alias. */
	public PluginCommand getCommand(String name) {
		for (PluginCommand command : commands)
			if (command.isCalled(name))
				return command;
		return null;
	}
}
