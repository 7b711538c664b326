// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit;

public class WorldCreator {

	final String name;

	public WorldCreator(String name){
		this.name = name;
	}

}
