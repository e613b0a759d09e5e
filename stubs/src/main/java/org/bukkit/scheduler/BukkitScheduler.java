// Stand-in for the server API: runs tasks by server ticks, 20 a second, as the console's tick advances them.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private long currentTick;
	/** Each task: its runnable, the tick it runs next and its period (0 to run once). */
	private final List<Object[]> tasks = new ArrayList<>();

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Object[] { task, currentTick + Math.max(1, delay), period });
		return tasks.size();
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (Object[] task : new ArrayList<>(tasks))
				if ((Long) task[1] == currentTick) {
					if ((Long) task[2] > 0)
						task[1] = currentTick + (Long) task[2];
					else
						tasks.remove(task);
					try {
						((Runnable) task[0]).run();
					} catch (RuntimeException e) {
						Bukkit.printError("Task failed", e);
					}
				}
		}
	}
}
