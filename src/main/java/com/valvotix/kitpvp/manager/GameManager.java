/*
 * Keeps a static in-memory list of registered games and answers lookups by game id and by player.
 * Each lookup scans the list in order and returns the first match or null. A player counts as in a
 * game when their UUID is among that game's player IDs.
 */
package com.valvotix.kitpvp.manager;

import com.valvotix.kitpvp.game.Game;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class GameManager {
	
	private static List<Game> games = new ArrayList<Game>();
	
	public static void registerGame(Game game){
		games.add(game);
	}
	
	public static void deregisterGame(Game game){
		games.remove(game);
		game.kickAll();
	}
	
	public static List<Game> getGames(){
		// Returns the field itself, so changes made by callers change the registry.
		return games;
	}
	
	public static Game getGameByID(String id){
		for(Game game : games){
			if(game.getID().equals(id)){
				return game;
			}
		}
		
		return null;
	}
	
	public static boolean isPlayerInGame(Player p){
		if(getGamePlayerIsIn(p) != null){
			return true;
		}else{
			return false;
		}
	}
	
	public static Game getGamePlayerIsIn(Player p){
		for(Game game : getGames()){
			if(game.getGamePlayerIDs().contains(p.getUniqueId())){
				return game;
			}
		}
		
		return null;
	}

}
