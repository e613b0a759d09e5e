// Stand-in for the server API: a metadata value that a plugin set.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue implements MetadataValue {
	private final Object value;

	public FixedMetadataValue(JavaPlugin owningPlugin, Object value) {
		this.value = value;
	}

	public String asString() {
		return String.valueOf(value);
	}

	@Override
	public String toString() {
		return asString();
	}
}
