// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's event, this one has no getDrops list of dropped items.
 */
public class PlayerDeathEvent extends Event {

	private final Player entity;
	private String deathMessage;
	private boolean keepInventory;

	public PlayerDeathEvent(Player entity, String deathMessage){
		this.entity = entity;
		this.deathMessage = deathMessage;
	}

	public Player getEntity(){
		return entity;
	}

	public String getDeathMessage(){
		return deathMessage;
	}

	public void setDeathMessage(String deathMessage){
		this.deathMessage = deathMessage;
	}

	public boolean getKeepInventory(){
		return keepInventory;
	}

	public void setKeepInventory(boolean keepInventory){
		this.keepInventory = keepInventory;
	}

}
