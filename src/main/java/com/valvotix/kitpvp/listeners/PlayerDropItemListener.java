package com.valvotix.kitpvp.listeners;

import com.valvotix.kitpvp.manager.GameManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

/**
 * Stops players who are in a game from dropping items.
 */
public class PlayerDropItemListener implements Listener{
	
	@EventHandler
	public void playerDropItem(PlayerDropItemEvent e){
		if(GameManager.isPlayerInGame(e.getPlayer())){
			e.setCancelled(true);
		}
	}

}
