package com.valvotix.kitpvp.listeners;

import com.valvotix.kitpvp.manager.GameManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerTeleportListener implements Listener {

	@EventHandler
	public void playerTeleportEvent(PlayerTeleportEvent e) {
		if (GameManager.isPlayerInGame(e.getPlayer())) {
			// Teleports are only allowed inside the world whose name equals the game's id. Moving
			// within the arena still works, but leaving the arena world is blocked.
			if (!e.getTo().getWorld().getName().equals(GameManager.getGamePlayerIsIn(e.getPlayer()).getID())) {
				e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.RED + "Cannot teleport while ingame!");
			}
		}
	}

}
