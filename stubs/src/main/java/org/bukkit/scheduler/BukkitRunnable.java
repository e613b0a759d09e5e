// Stand-in for the server API: a task a plugin schedules itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
	}
}
