// Stand-in for the server API: world effects.
package org.bukkit;

public enum Effect {
	STEP_SOUND
}
