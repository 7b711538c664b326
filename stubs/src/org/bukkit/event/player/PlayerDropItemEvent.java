// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerDropItemEvent extends Event {

	private final Player player;

	public PlayerDropItemEvent(Player player){
		this.player = player;
	}

	public Player getPlayer(){
		return player;
	}

}
