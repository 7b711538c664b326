// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/**
 * Stores blocks and entities in memory; spawnEntity ignores its type and makes an ArmorStand,
 * unlike Bukkit.
 */
public class World {

	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final List<Entity> entities = new ArrayList<Entity>();

	World(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public Location getSpawnLocation(){
		return new Location(this, 0.5, 64, 0.5);
	}

	public Entity spawnEntity(Location location, EntityType type){
		Entity entity = new ArmorStand(location);
		entities.add(entity);
		return entity;
	}

	public Block getBlockAt(int x, int y, int z){
		String key = x + "," + y + "," + z;
		if(!blocks.containsKey(key)){
			blocks.put(key, new Block(this, x, y, z));
		}
		return blocks.get(key);
	}

	public List<Entity> getEntities(){
		return entities;
	}

}
