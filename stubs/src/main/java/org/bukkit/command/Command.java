// Stand-in for the server API: a command with its name and aliases.
package org.bukkit.command;

import java.util.List;

public abstract class Command {
	private final String name;
	private final List<String> aliases;

	protected Command(String name, List<String> aliases) {
		this.name = name;
		this.aliases = aliases;
	}

	public String getName() {
		return name;
	}

	public boolean isCalled(String label) {
		for (String alias : aliases)
			if (alias.equalsIgnoreCase(label))
				return true;
		return name.equalsIgnoreCase(label);
	}
}
