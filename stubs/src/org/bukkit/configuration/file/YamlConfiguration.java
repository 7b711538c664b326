// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration config = new YamlConfiguration();
		if(file.isFile()){
			try{
				InputStream in = new FileInputStream(file);
				try{
					Map<String, Object> map = new Yaml().load(in);
					if(map != null){
						for(Map.Entry<String, Object> entry : map.entrySet()){
							config.values.put(entry.getKey(), fromYaml(entry.getValue()));
						}
					}
				}finally{
					in.close();
				}
			}catch(IOException e){
				e.printStackTrace();
			}
		}
		return config;
	}

}
