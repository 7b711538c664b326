/*
 * Holds one player's position, inventory, health, hunger and experience under a UUID kept as a
 * string, and writes them all back onto that player through the Bukkit API when they are online.
 */
package com.valvotix.kitpvp;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

// A player's state, saved on entering setup mode or a game and given back on leaving
public class PlayerData {
	
	/**
	 * Parsed on every restore, so a value that is not a valid UUID makes UUID.fromString throw in
	 * applyToPlayer.
	 */
	private String uuid;
	private Location location;
	private ItemStack[] contents;
	private double health;
	private int foodLevel;
	private int totalExperience;
	private int level;
	private float exp;
	
	public PlayerData(String uuid, Location location, ItemStack[] contents, double health, int foodLevel, int totalExperience, int level, float exp){
		this.uuid = uuid;
		this.location = location;
		this.contents = contents;
		this.health = health;
		this.foodLevel = foodLevel;
		this.totalExperience = totalExperience;
		this.level = level;
		this.exp = exp;
	}
	
	public void applyToPlayer(){
		Player p = Bukkit.getPlayer(UUID.fromString(uuid));
		// An offline player gives null here and nothing is applied.
		if(p != null){
			p.teleport(location);
			p.getInventory().setContents(contents);
			p.updateInventory();
			p.setHealth(health);
			p.setFoodLevel(foodLevel);
			p.setTotalExperience(totalExperience);
			p.setLevel(level);
			p.setExp(exp);
		}
	}

}
