// Stand-in for the server API: handlers of a lower priority run first.
package org.bukkit.event;

public enum EventPriority {
	NORMAL, HIGHEST
}
