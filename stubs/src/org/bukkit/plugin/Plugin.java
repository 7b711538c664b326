// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

// Given its name, data folder and commands by PluginManager.loadPlugin
public abstract class Plugin {

	String name;
	File dataFolder;
	final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private FileConfiguration config;

	public FileConfiguration getConfig(){
		if(config == null){
			reloadConfig();
		}
		return config;
	}

	public void saveConfig(){
		try{
			getConfig().save(new File(dataFolder, "config.yml"));
		}catch(IOException e){
			e.printStackTrace();
		}
	}

	/**
	 * Reads only the data folder's file, while Bukkit also sets defaults from the jar's
	 * config.yml.
	 */
	public void reloadConfig(){
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}

	public File getDataFolder(){
		return dataFolder;
	}

	public PluginCommand getCommand(String name){
		return commands.get(name);
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

}
