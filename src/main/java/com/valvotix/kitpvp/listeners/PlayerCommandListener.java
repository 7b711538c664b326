/*
 * Blocks commands for players in a game unless the command is in the config's commandWhitelist or
 * the player has kitpvp.admin.
 */
package com.valvotix.kitpvp.listeners;

import com.valvotix.kitpvp.Main;
import com.valvotix.kitpvp.manager.GameManager;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PlayerCommandListener implements Listener{
	
	@EventHandler
	public void playerSendCommand(PlayerCommandPreprocessEvent e){
		if(GameManager.isPlayerInGame(e.getPlayer())){
			List<String> whitelist = Main.getPlugin().getConfig().getStringList("commandWhitelist");
			// Drops the leading slash and keeps the first word, so "/spawn home" is checked as
			// "spawn". The match is case-sensitive.
			if(!whitelist.contains(e.getMessage().substring(1).split(" ")[0])){
				if(!e.getPlayer().hasPermission("kitpvp.admin")){
					e.setCancelled(true);
					e.getPlayer().sendMessage(ChatColor.RED + "Commands are disabled while ingame!");
				}
			}
		}
	}

}
