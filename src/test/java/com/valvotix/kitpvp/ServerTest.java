/*
 * Starts the plug-in through the stub PluginManager as the server would, creates the lobby world
 * every test player spawns in, and offers helpers to fire events, read the plug-in's YAML files
 * and check the last message a sender got. All fields are static, so a started plug-in and the
 * lobby are shared by every test of a class.
 */
package com.valvotix.kitpvp;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;

// Runs the plug-in as the server does: loaded from plugin.yml and enabled, in the server folder target/server
abstract class ServerTest {

	/**
	 * The anonymous console sender keeps its messages here, and it has every permission.
	 */
	static final List<String> consoleMessages = new ArrayList<String>();
	static final CommandSender console = new CommandSender(){
		public void sendMessage(String message){
			consoleMessages.add(message);
		}
		public boolean hasPermission(String permission){
			return true;
		}
	};
	static World lobby;

	static void delete(File file){
		File[] children = file.listFiles();
		// listFiles gives null for a plain file or a missing path, which ends the recursion;
		// children are deleted before their folder.
		for(File child : children == null ? new File[0] : children){
			delete(child);
		}
		file.delete();
	}

	static void start() throws Exception {
		PluginManager manager = Bukkit.getPluginManager();
		manager.enablePlugin(manager.loadPlugin(ServerTest.class.getClassLoader()));
		lobby = Bukkit.createWorld(new WorldCreator("lobby"));
	}

	static Player player(String name, boolean op){
		Player p = new Player(name, new Location(lobby, 0, 64, 0));
		p.setOp(op);
		return p;
	}

	static void call(Event event){
		Bukkit.getPluginManager().callEvent(event);
	}

	static FileConfiguration file(String path){
		return YamlConfiguration.loadConfiguration(new File("plugins/KitPvP", path));
	}

	// The last message that the player or the console was sent since the last check holds the text
	static void said(CommandSender who, String text){
		List<String> messages = who == console ? consoleMessages : ((Player) who).getMessages();
		// The whole message list becomes the failure text, and clearing it afterwards makes the
		// next check see only newer messages.
		assertTrue(!messages.isEmpty() && messages.get(messages.size() - 1).contains(text), messages.toString());
		messages.clear();
	}

}
