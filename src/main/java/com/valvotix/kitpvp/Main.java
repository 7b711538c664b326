package com.valvotix.kitpvp;

import com.valvotix.kitpvp.commands.KitPvPCommand;
import com.valvotix.kitpvp.game.Game;
import com.valvotix.kitpvp.listeners.InteractListener;
import com.valvotix.kitpvp.listeners.InventoryListener;
import com.valvotix.kitpvp.listeners.PlayerCommandListener;
import com.valvotix.kitpvp.listeners.PlayerDamageListener;
import com.valvotix.kitpvp.listeners.PlayerDropItemListener;
import com.valvotix.kitpvp.listeners.PlayerLeaveListener;
import com.valvotix.kitpvp.listeners.PlayerTeleportListener;
import com.valvotix.kitpvp.listeners.SignListener;
import com.valvotix.kitpvp.manager.ArenaManager;
import com.valvotix.kitpvp.manager.GameManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.WorldCreator;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Plugin plugin;
	/**
	 * Players in arena setup mode, keyed by UUID; onDisable and /kitpvp leave take them out via
	 * ArenaManager.leaveSetup.
	 */
	public static HashMap<UUID, PlayerData> builders = new HashMap<UUID, PlayerData>();
	/**
	 * Inventory saved for a player in kit creation mode, restored on /kitpvp leavekit or savekit.
	 */
	public static HashMap<UUID, ItemStack[]> kitCreators = new HashMap<UUID, ItemStack[]>();
	public static HashMap<UUID, List<Integer>> clearSlots = new HashMap<UUID, List<Integer>>();

	public static Plugin getPlugin() {
		return plugin;
	}
	
	@SuppressWarnings("unchecked")
	public void onEnable(){
		Logger.logInfo("Go!");
		plugin = this;

		// Defaults are copied into the file and saved, so a fresh config.yml lists every key.
		this.getConfig().addDefault("kits", new ArrayList<String>());
		this.getConfig().addDefault("arenas", new ArrayList<String>());
		this.getConfig().addDefault("commandWhitelist", Arrays.asList("kitpvp"));
		this.getConfig().addDefault("damageText", true);
		this.getConfig().addDefault("selectionMenu", new ItemStack[0]);

		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		this.reloadConfig();
		Bukkit.getPluginManager().registerEvents(new InteractListener(), this);
		Bukkit.getPluginManager().registerEvents(new InventoryListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerDamageListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerTeleportListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerDropItemListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerLeaveListener(), this);
		Bukkit.getPluginManager().registerEvents(new SignListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerCommandListener(), this);
		this.getCommand("kitpvp").setExecutor(new KitPvPCommand());
		File file = new File(this.getDataFolder(), "arenas");
		if(!file.exists()){
			file.mkdir();
		}
		File kits = new File(this.getDataFolder(), "kits");
		if(!kits.exists()){
			kits.mkdir();
		}

		// Assumes every entry under "arenas" is a world name string.
		List<String> games = (List<String>) this.getConfig().getList("arenas");
		for(String str : games){
			// An arena's world must be loaded before its Game is built; createWorld loads the
			// existing folder of that name.
			if(Bukkit.getWorld(str) == null){
				Logger.logInfo("Loading world for game \"" + str + "\"");
				Bukkit.createWorld(new WorldCreator(str));
			}
			FileConfiguration config = ArenaManager.getConfigForArena(str);
			// Only arenas with enabled set to true get a Game at startup; /kitpvp enable and
			// disable write this flag.
			if(config.getBoolean("enabled")){
				new Game(str);
			}
		}
	}
	
	public void onDisable(){
		// Iterates a copy so leaveSetup may remove entries from builders during the loop.
		for(UUID id : new ArrayList<UUID>(builders.keySet())){
			Player p = Bukkit.getPlayer(id);
			ArenaManager.leaveSetup(p);
		}
		for(Game game : GameManager.getGames()){
			// Players are told and kicked so none stay in a game across the reload.
			game.sendMessage("Server reloading!");
			game.kickAll();
		}
	}

}
