// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Keeps values and defaults under flat path keys, with reads falling back to defaults; unlike
 * Bukkit, a dotted path is one key, not nested sections.
 */
public class FileConfiguration {

	final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	public void addDefault(String path, Object value){
		defaults.put(path, value);
	}

	public FileConfiguration options(){
		return this;
	}

	public void copyDefaults(boolean copy){
		copyDefaults = copy;
	}

	public Object get(String path){
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public void set(String path, Object value){
		values.put(path, value);
	}

	public boolean contains(String path){
		return get(path) != null;
	}

	public List<?> getList(String path){
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path){
		// A missing path gives null here, unlike Bukkit, which returns an empty list.
		return (List<String>) getList(path);
	}

	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(get(path));
	}

	public void save(File file) throws IOException {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		if(copyDefaults){
			out.putAll(defaults);
		}
		out.putAll(values);
		for(Map.Entry<String, Object> entry : out.entrySet()){
			entry.setValue(toYaml(entry.getValue()));
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try{
			new Yaml(options).dump(out, writer);
		}finally{
			writer.close();
		}
	}

	// Location and ItemStack are written as maps, arrays as lists; fromYaml reads them back
	private static Object toYaml(Object value){
		if(value instanceof Object[]){
			List<Object> list = new ArrayList<Object>();
			for(Object item : (Object[]) value){
				list.add(toYaml(item));
			}
			return list;
		}
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		if(value instanceof Location){
			Location loc = (Location) value;
			map.put("world", loc.getWorld().getName());
			map.put("x", loc.getX());
			map.put("y", loc.getY());
			map.put("z", loc.getZ());
			return map;
		}
		if(value instanceof ItemStack){
			ItemStack stack = (ItemStack) value;
			map.put("type", stack.getType().name());
			ItemMeta meta = stack.getItemMeta();
			if(meta != null){
				map.put("name", meta.getDisplayName());
				map.put("lore", meta.getLore());
			}
			return map;
		}
		return value instanceof List ? toYaml(((List<?>) value).toArray()) : value;
	}

	@SuppressWarnings("unchecked")
	static Object fromYaml(Object value){
		if(value instanceof List){
			List<Object> list = new ArrayList<Object>();
			for(Object item : (List<?>) value){
				list.add(fromYaml(item));
			}
			return list;
		}
		if(!(value instanceof Map)){
			return value;
		}
		Map<String, Object> map = (Map<String, Object>) value;
		if(map.containsKey("world")){
			return new Location(Bukkit.getWorld((String) map.get("world")), ((Number) map.get("x")).doubleValue(), ((Number) map.get("y")).doubleValue(), ((Number) map.get("z")).doubleValue());
		}
		ItemStack stack = new ItemStack(Material.valueOf((String) map.get("type")));
		ItemMeta meta = stack.getItemMeta();
		if(meta != null){
			meta.setDisplayName((String) map.get("name"));
			meta.setLore((List<String>) map.get("lore"));
			stack.setItemMeta(meta);
		}
		return stack;
	}

}
