/*
 * Keeps one running arena session, keyed by an id that names both the arena's config and, per
 * PlayerTeleportListener, the world players must stay in. The constructor reads the spawn point
 * and the two safezone corners from that config, then registers the game with GameManager.
 * addPlayer saves each player's state as a PlayerData before teleporting them and clearing their
 * inventory. kickPlayer and kickAll restore the player from that saved state. The kit each player
 * picks is remembered so the respawn handler can hand it out again.
 */
package com.valvotix.kitpvp.game;

import com.valvotix.kitpvp.PlayerData;
import com.valvotix.kitpvp.manager.ArenaManager;
import com.valvotix.kitpvp.manager.GameManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Game {
	
	private String id;
	
	/**
	 * Player UUIDs in join order, turned into Player objects only when getPlayers is called.
	 */
	private List<UUID> players = new ArrayList<UUID>();
	
	private HashMap<UUID, Kit> playerKits = new HashMap<UUID, Kit>();
	
	/**
	 * Opposite corners of the spawn safezone, returned by getSpawnBounds as safe1 then safe2.
	 */
	private Location safe1;
	private Location safe2;
	
	/**
	 * Keyed by the same UUIDs as players; kickPlayer needs an entry here for every player it
	 * removes.
	 */
	private HashMap<UUID, PlayerData> pData = new HashMap<UUID, PlayerData>();
	
	private Location spawn;
	
	public Game(String id){
		this.id = id;
		FileConfiguration data = ArenaManager.getConfigForArena(id);
		this.spawn = (Location) data.get("spawn");
		this.safe1 = (Location) data.get("safe1");
		this.safe2 = (Location) data.get("safe2");
		// Registering here means creating a Game is enough for GameManager lookups to find it.
		GameManager.registerGame(this);
		
	}
	
	public Location getSpawnLocation(){
		return spawn;
	}
	
	public void sendMessage(String message){
		for(Player p:getPlayers()){
			// Each line gets a white-bracketed aqua "KitPvP" tag, and RESET stops that colour
			// running into the message.
			p.sendMessage(ChatColor.WHITE + "[" + ChatColor.AQUA + "KitPvP" +ChatColor.WHITE + "] " + ChatColor.RESET + message);
		}
	}
	
	public void setKit(Player p, Kit kit){
		playerKits.put(p.getUniqueId(), kit);
		// The whole inventory is replaced by the kit's slot array, so anything the player held is
		// gone.
		p.getInventory().setContents(kit.getContents());
	}
	
	public List<Player> getPlayers(){
		List<Player> players = new ArrayList<Player>();
		for(UUID id:getGamePlayerIDs()){
			// Bukkit.getPlayer returns null for a UUID whose player is not online.
			players.add(Bukkit.getPlayer(id));
		}
		return players;
	}
	
	public List<Location> getSpawnBounds(){
		return Arrays.asList(safe1, safe2);
	}
	
	public void disable(){
		GameManager.deregisterGame(this);
		kickAll();
	}
	
	public void addPlayer(Player p){
		// Sent before the UUID is added, so the joining player does not get their own join
		// message.
		sendMessage(ChatColor.GREEN + p.getName() + " joined the game!");
		players.add(p.getUniqueId());
		// The snapshot is taken before the teleport and clear, so it holds the player's original
		// location and items.
		pData.put(p.getUniqueId(), new PlayerData(p.getUniqueId().toString(), p.getLocation(), p.getInventory().getContents(), p.getHealth(), p.getFoodLevel(), p.getTotalExperience(), p.getLevel(), p.getExp()));
		p.teleport(getSpawnLocation());
		p.getInventory().clear();
	}
	
	public void kickAll(){
		players.clear();
		for(UUID id:pData.keySet()){
			pData.get(id).applyToPlayer();
		}
		pData.clear();
	}
	
	public void kickPlayer(Player p){
		players.remove(p.getUniqueId());
		// remove hands back the saved snapshot, which then restores the player; the leave message
		// is sent after removal, so the leaving player does not see it.
		pData.remove(p.getUniqueId()).applyToPlayer();
		sendMessage(ChatColor.GREEN + p.getName() + " left the game!");
	}
	
	public String getID(){
		return id;
	}
	
	public List<UUID> getGamePlayerIDs(){
		// Returns the live list, so callers see later joins and kicks.
		return players;
	}
	
	public Kit getPlayerKit(Player player){
		return playerKits.get(player.getUniqueId());
	}

}
