package com.valvotix.kitpvp.listeners;

import com.valvotix.kitpvp.Main;
import com.valvotix.kitpvp.game.Game;
import com.valvotix.kitpvp.manager.GameManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

/**
 * Changes death, respawn and damage for players in a game. On death they keep their items, and the
 * death message goes only to their game. On respawn they return to the game's spawn, and their
 * chosen kit is given back. While a player is inside the safezone box, damage is cancelled; if
 * damageText is on, a floating label shows the damage.
 */
public class PlayerDamageListener implements Listener{
	
	@EventHandler
	public void playerDeathEvent(PlayerDeathEvent e){
		if(GameManager.isPlayerInGame(e.getEntity())){
			e.setKeepInventory(true);
			GameManager.getGamePlayerIsIn(e.getEntity()).sendMessage(e.getDeathMessage());
			// The empty message stops the server-wide broadcast, since the game already got it
			// above.
			e.setDeathMessage("");
		}
	}
	
	@EventHandler
	public void playerRespawn(PlayerRespawnEvent e){
		if(GameManager.isPlayerInGame(e.getPlayer())){
			e.setRespawnLocation(GameManager.getGamePlayerIsIn(e.getPlayer()).getSpawnLocation());
			if(GameManager.getGamePlayerIsIn(e.getPlayer()).getPlayerKit(e.getPlayer()) != null){
				// The kit's contents replace the inventory kept on death, which refills anything
				// that was used up.
				e.getPlayer().getInventory().setContents(GameManager.getGamePlayerIsIn(e.getPlayer()).getPlayerKit(e.getPlayer()).getContents());
			}
		}
	}
	
	@EventHandler
	public void playerTakeDamage(final EntityDamageEvent e){
		if(e.getEntity() instanceof Player){
			Player p  = (Player) e.getEntity();
			if(GameManager.isPlayerInGame(p)){
				Game game = GameManager.getGamePlayerIsIn(p);
				Location pl = p.getLocation();
				Location l1 = game.getSpawnBounds().get(0);
				Location l2 = game.getSpawnBounds().get(1);
				// No damage inside the spawn safezone box spanned by the two corners
				boolean cancel1 = (l1.getX() > pl.getX() && l2.getX() < pl.getX()) || (l2.getX() > pl.getX() && l1.getX() < pl.getX());
				boolean cancel2 = (l1.getY() > pl.getY() && l2.getY() < pl.getY()) || (l2.getY() > pl.getY() && l1.getY() < pl.getY());
				boolean cancel3 = (l1.getZ() > pl.getZ() && l2.getZ() < pl.getZ()) || (l2.getZ() > pl.getZ() && l1.getZ() < pl.getZ());
				if(cancel1 && cancel2 && cancel3){
					e.setCancelled(true);
				}
				// This runs after the safezone check, so the label appears even for damage
				// cancelled above.
				if(Main.getPlugin().getConfig().getBoolean("damageText")){
					final ArmorStand stand = (ArmorStand) p.getWorld().spawnEntity(p.getEyeLocation(), EntityType.ARMOR_STAND);
					stand.setVisible(false);
					stand.setCollidable(false);
					stand.setMarker(true);
					stand.setGravity(false);
					stand.setInvulnerable(true);
					// Damage is rounded up, so 3.5 shows as "-4".
					stand.setCustomName(ChatColor.RED.toString() + "-" + (int)Math.ceil(e.getDamage()));
					stand.setCustomNameVisible(true);
					// Let the damage text float upwards for 10 ticks
					final int task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable(){
						int x = 0;
						@Override
						public void run() {
							if(stand == null){return;}
							if(x == 10){return;}
							Location loc = stand.getLocation();
							loc.setY(loc.getY() + 0.1);
							stand.teleport(loc);
							x++;
						}
						
						
					}, 0, 1);
					// After 30 ticks the repeating task is stopped and the label removed.
					Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable(){

						@Override
						public void run() {
							Bukkit.getScheduler().cancelTask(task);
							if(!stand.isDead()){
								stand.remove();
							}
						}
						
					}, 30);
				}
			}
		}
	}

}
