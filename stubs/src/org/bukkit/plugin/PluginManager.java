// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.yaml.snakeyaml.Yaml;

/**
 * Pairs each annotated listener method with its listener and calls matching ones in registration
 * order, ignoring Bukkit's event priorities.
 */
public class PluginManager {

	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Method> handlers = new ArrayList<Method>();

	public void registerEvents(Listener listener, Plugin plugin){
		for(Method method : listener.getClass().getMethods()){
			if(method.isAnnotationPresent(EventHandler.class)){
				listeners.add(listener);
				handlers.add(method);
			}
		}
	}

	public void callEvent(Event event){
		for(int i = 0; i < handlers.size(); i++){
			if(handlers.get(i).getParameterTypes()[0].isInstance(event)){
				try{
					handlers.get(i).invoke(listeners.get(i), event);
				}catch(InvocationTargetException e){
					// Handler exceptions are rethrown here; Bukkit logs them and continues.
					throw new RuntimeException(e.getCause());
				}catch(IllegalAccessException e){
					throw new RuntimeException(e);
				}
			}
		}
	}

	// Reads plugin.yml through the loader and makes its main class, data folder plugins/<name> and commands
	@SuppressWarnings("unchecked")
	public Plugin loadPlugin(ClassLoader loader) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Plugin plugin = (Plugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.name = (String) description.get("name");
		plugin.dataFolder = new File("plugins", plugin.name);
		for(String command : ((Map<String, Object>) description.get("commands")).keySet()){
			plugin.commands.put(command, new PluginCommand());
		}
		plugins.add(plugin);
		return plugin;
	}

	public List<Plugin> getPlugins(){
		return plugins;
	}

	public void enablePlugin(Plugin plugin){
		plugin.onEnable();
	}

	public void disablePlugin(Plugin plugin){
		plugin.onDisable();
	}

}
