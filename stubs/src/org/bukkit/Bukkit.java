// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Holds one static plugin manager, scheduler, world map and player list; main runs a console
 * server that loads plugin jars and sends typed lines to plugin commands.
 */
public final class Bukkit {

	private static final PluginManager pluginManager = new PluginManager();
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	private static final Map<String, World> worlds = new HashMap<String, World>();
	private static final Collection<Player> players = new ArrayList<Player>();

	public static Logger getLogger(){
		return Logger.getLogger("Minecraft");
	}

	public static PluginManager getPluginManager(){
		return pluginManager;
	}

	public static BukkitScheduler getScheduler(){
		return scheduler;
	}

	public static World getWorld(String name){
		return worlds.get(name);
	}

	public static World createWorld(WorldCreator creator){
		if(!worlds.containsKey(creator.name)){
			worlds.put(creator.name, new World(creator.name));
		}
		return worlds.get(creator.name);
	}

	// The players online: a Player joins it when it is made
	public static Collection<Player> getOnlinePlayers(){
		return players;
	}

	public static Player getPlayer(UUID id){
		for(Player p : players){
			if(p.getUniqueId().equals(id)){
				return p;
			}
		}
		return null;
	}

	/**
	 * The holder is ignored here, unlike Bukkit, whose inventory reports it as its holder.
	 */
	public static Inventory createInventory(InventoryHolder holder, int size, String title){
		return new Inventory(size, title);
	}

	public static boolean dispatchCommand(CommandSender sender, String line){
		String[] words = line.split(" ");
		for(Plugin plugin : pluginManager.getPlugins()){
			PluginCommand command = plugin.getCommand(words[0]);
			if(command != null){
				return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		return false;
	}

	// The server: run from its folder, it loads and enables plugins/*.jar, runs console commands until "stop" or end of input
	public static void main(String[] args) throws Exception {
		CommandSender console = new CommandSender(){
			public void sendMessage(String message){
				System.out.println(message);
			}
			public boolean hasPermission(String permission){
				return true;
			}
		};
		File[] jars = new File("plugins").listFiles();
		for(File jar : jars == null ? new File[0] : jars){
			if(jar.getName().endsWith(".jar")){
				pluginManager.enablePlugin(pluginManager.loadPlugin(new URLClassLoader(new URL[]{jar.toURI().toURL()}, Bukkit.class.getClassLoader())));
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()){
			try{
				if(!dispatchCommand(console, line.trim())){
					System.out.println("Unknown command.");
				}
			}catch(RuntimeException e){
				e.printStackTrace();
			}
		}
		for(Plugin plugin : pluginManager.getPlugins()){
			pluginManager.disablePlugin(plugin);
		}
	}

}
