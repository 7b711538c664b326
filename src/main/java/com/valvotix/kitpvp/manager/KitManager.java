/*
 * Stores each kit as "kits/<name>.yml" with its item array under "contents", and keeps the main
 * config's "kits" list of kit names in step.
 */
package com.valvotix.kitpvp.manager;

import com.valvotix.kitpvp.Main;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class KitManager {
	
	public static void createKit(String name, ItemStack[] contents){
		
		File configFile = new File(Main.getPlugin().getDataFolder() + File.separator + "kits" + File.separator + name + ".yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
		
		config.set("contents", contents);
		
		List<String> strs = (List<String>) Main.getPlugin().getConfig().getList("kits");
		// Saving a name that already exists overwrites its file without duplicating the list
		// entry, and the main config is only saved when the name is new.
		if(!strs.contains(name)){
			strs.add(name);
			Main.getPlugin().getConfig().set("kits", strs);
			Main.getPlugin().saveConfig();
		}
		
		
		try {
			config.save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static FileConfiguration getFileConfigForKit(String name){
		// Built the same way as in createKit, so it reads the file that method writes.
		File configFile = new File(Main.getPlugin().getDataFolder() + File.separator + "kits" + File.separator + name + ".yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
		return config;
	}

}
