// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

// Tasks wait their delay in ticks; a tick passes only when tick() is called
public class BukkitScheduler {

	private final Map<Runnable, long[]> tasks = new LinkedHashMap<Runnable, long[]>();
	private long now;
	private int lastId;

	// Each task is kept with its next tick, its period and its id
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period){
		// Scheduling the same Runnable again replaces its entry, while Bukkit keeps both tasks.
		tasks.put(task, new long[]{now + Math.max(delay, 1), period, ++lastId});
		return lastId;
	}

	public void cancelTask(final int id){
		tasks.values().removeIf(due -> due[2] == id);
	}

	public List<Runnable> getPendingTasks(){
		return new ArrayList<Runnable>(tasks.keySet());
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay){
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	public void tick(){
		now++;
		for(Runnable task : new ArrayList<Runnable>(tasks.keySet())){
			long[] due = tasks.get(task);
			if(due != null && due[0] <= now){
				task.run();
				if(due[1] > 0){
					due[0] += due[1];
				}else{
					tasks.remove(task);
				}
			}
		}
	}

}
