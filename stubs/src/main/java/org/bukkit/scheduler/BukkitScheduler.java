// Stand-in for the Bukkit server API: only what Aeron and its example call.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Runs its tasks as the host advances the server's ticks. */
public class BukkitScheduler {

	private final List<long[]> timings = new ArrayList<long[]>();
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private long currentTick;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		timings.add(new long[] { currentTick + delay, period });
		tasks.add(task);
		return tasks.size();
	}

	public void advance(long ticks) {
		for (long i = 0; i < ticks; i++) {
			currentTick++;
			for (int t = 0; t < tasks.size(); t++) {
				long[] timing = timings.get(t);
				if (timing[0] == currentTick) {
					timing[0] += timing[1];
					tasks.get(t).run();
				}
			}
		}
	}
}
