// Stand-in for the server API: runs tasks by server ticks, 20 a second, as the console's tick advances them.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private static final class Task {
		final Runnable runnable;
		long nextTick;
		/** 0 for a task that runs once. */
		final long period;

		Task(Runnable runnable, long nextTick, long period) {
			this.runnable = runnable;
			this.nextTick = nextTick;
			this.period = period;
		}
	}

	private long currentTick;
	private final List<Task> tasks = new ArrayList<>();

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, currentTick + Math.max(1, delay), period));
		// The count of tasks serves as the id, so an id can repeat once a one-off task has been
		// removed; Bukkit gives each task its own id.
		return tasks.size();
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (Task task : new ArrayList<>(tasks))
				if (task.nextTick == currentTick) {
					if (task.period > 0)
						task.nextTick += task.period;
					else
						tasks.remove(task);
					try {
						task.runnable.run();
					} catch (RuntimeException e) {
						Bukkit.printError("Task failed", e);
					}
				}
		}
	}
}
