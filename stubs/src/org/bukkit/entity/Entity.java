// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Built directly at a location, unlike Bukkit, whose entities come from the server.
 */
public class Entity {

	private final UUID id = UUID.randomUUID();
	private Location location;
	private boolean dead;

	public Entity(Location at){
		teleport(at);
	}

	public Location getLocation(){
		return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
	}

	public void teleport(Location to){
		location = new Location(to.getWorld(), to.getX(), to.getY(), to.getZ());
	}

	public World getWorld(){
		return location.getWorld();
	}

	public boolean isDead(){
		return dead;
	}

	public void remove(){
		dead = true;
		getWorld().getEntities().remove(this);
	}

	public UUID getUniqueId(){
		return id;
	}

}
