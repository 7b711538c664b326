package com.valvotix.kitpvp.listeners;

import com.valvotix.kitpvp.manager.GameManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * When an in-game player quits, they are kicked from their game, which restores their saved state.
 */
public class PlayerLeaveListener implements Listener{
	
	@EventHandler
	public void playerLeaveEvent(PlayerQuitEvent e){
		if(GameManager.isPlayerInGame(e.getPlayer())){
			GameManager.getGamePlayerIsIn(e.getPlayer()).kickPlayer(e.getPlayer());
		}
	}

}
