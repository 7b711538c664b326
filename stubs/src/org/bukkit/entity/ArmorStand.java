// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Only the custom name is stored; other setters here do nothing.
 */
public class ArmorStand extends Entity {

	private String customName;

	public ArmorStand(Location at){
		super(at);
	}

	public void setVisible(boolean visible){
	}

	public void setCollidable(boolean collidable){
	}

	public void setMarker(boolean marker){
	}

	public void setGravity(boolean gravity){
	}

	public void setInvulnerable(boolean invulnerable){
	}

	public void setCustomName(String name){
		customName = name;
	}

	public String getCustomName(){
		return customName;
	}

	public void setCustomNameVisible(boolean visible){
	}

}
