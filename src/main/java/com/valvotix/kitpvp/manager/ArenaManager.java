/*
 * Manages per-arena YAML files at "arenas/<name>.yml" in the plugin data folder, along with the
 * setup mode admins use to build arenas. createArena makes the file, adds the name to the main
 * config's "arenas" list, loads or generates a world of the same name, and stores enabled: false.
 * enterSetup stores the player's location, inventory, health, food and experience in Main.builders
 * by UUID and hands out tool items. leaveSetup restores that snapshot and drops the entry, so the
 * two calls are meant to be paired.
 */
package com.valvotix.kitpvp.manager;

import com.valvotix.kitpvp.Logger;
import com.valvotix.kitpvp.Main;
import com.valvotix.kitpvp.PlayerData;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.WorldCreator;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ArenaManager {
	
public static FileConfiguration getConfigForArena(String arena){
		
		// Uses the same path as saveConfigForArena and createArena, so all three read and write
		// the same file.
		File file = new File(Main.getPlugin().getDataFolder(), "arenas" + File.separator + arena + ".yml");
		
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		
		return config;
		
	}
	
	public static void saveConfigForArena(FileConfiguration config, String arena){
		
		try {
			// I/O failures are only printed, and the caller is not told.
			config.save(new File(Main.getPlugin().getDataFolder(), "arenas" + File.separator + arena + ".yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public static void createArena(String arena){
		
		File file = new File(Main.getPlugin().getDataFolder() + File.separator + "arenas" + File.separator + arena + ".yml");
		
		try {
			// The boolean result is ignored, so an existing file is kept. A repeated call with the
			// same name still appends that name to the "arenas" list again.
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		
		List<String> strs = (List<String>) Main.getPlugin().getConfig().getList("arenas");
		
		strs.add(arena);
		
		Main.getPlugin().getConfig().set("arenas", strs);
		
		Main.getPlugin().saveConfig();
		
		Logger.logInfo("Created game " + arena);
		
		// Loads the world folder named after the arena, or generates a new world with that name if
		// none exists.
		Bukkit.createWorld(new WorldCreator(arena));
		
		config.set("enabled", false);
		
		try {
			config.save(new File(Main.getPlugin().getDataFolder(), "arenas" + File.separator + arena + ".yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public static void enterSetup(Player p, String world){
		
		
		// Restores any earlier snapshot first, so a repeat call does not replace the player's real
		// state with their setup inventory.
		if(Main.builders.containsKey(p.getUniqueId())){
			leaveSetup(p);
		}
		
		Main.builders.put(p.getUniqueId(), new PlayerData(p.getUniqueId().toString(), p.getLocation(), p.getInventory().getContents(), p.getHealth(), p.getFoodLevel(), p.getTotalExperience(), p.getLevel(), p.getExp()));
		
		// The world must already be loaded, because its spawn is read through Bukkit.getWorld.
		p.teleport(Bukkit.getWorld(world).getSpawnLocation());
		
		p.sendMessage(ChatColor.GREEN + "Entered setup mode for " + world);
		
		ItemStack spawn = new ItemStack(Material.BEDROCK);
		ItemMeta meta = spawn.getItemMeta();
		meta.setDisplayName(ChatColor.GREEN + "Set Spawn Location");
		spawn.setItemMeta(meta);
		
		ItemStack selector = new ItemStack(Material.BLAZE_ROD);
		meta.setDisplayName(ChatColor.GREEN + "Set Spawn Safezone");
		selector.setItemMeta(meta);
		
		ItemStack kits = new ItemStack(Material.ENDER_CHEST);
		meta.setDisplayName(ChatColor.GREEN + "Kits");
		kits.setItemMeta(meta);
		
		ItemStack selectKit = new ItemStack(Material.BOOK);
		meta.setDisplayName(ChatColor.GREEN + "Customize Selection Menu");
		selectKit.setItemMeta(meta);
		
		// The tools land in hotbar slots 0, 2, 6 and 8 of an otherwise empty inventory.
		p.getInventory().clear();
		p.getInventory().setItem(0, spawn);
		p.getInventory().setItem(2, selector);
		p.getInventory().setItem(8, kits);
		p.getInventory().setItem(6, selectKit);
		
		p.updateInventory();
		
	}
	
	public static void leaveSetup(Player p){
		
		// Does nothing for players who are not in setup mode.
		if(Main.builders.containsKey(p.getUniqueId())){
			Main.builders.get(p.getUniqueId()).applyToPlayer();
			Main.builders.remove(p.getUniqueId());
			p.sendMessage(ChatColor.GREEN + "Leaving setup mode.");
		}
		
	}
	
}
