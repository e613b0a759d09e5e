// Stand-in for the server API: a metadata value.
package org.bukkit.metadata;

public interface MetadataValue {
	String asString();
}
