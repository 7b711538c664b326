package com.valvotix.kitpvp.game;

import com.valvotix.kitpvp.manager.KitManager;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A kit loaded from its own config file. The stored item order becomes the inventory slot order.
 */
public class Kit {
	
	private ItemStack[] contents;
	private String id;
	
	public Kit(String name){
		FileConfiguration config = KitManager.getFileConfigForKit(name);
		// The list index becomes the slot index when the kit is applied with setContents.
		List<ItemStack> contents = (List<ItemStack>) config.get("contents");
		this.contents = contents.toArray(new ItemStack[0]);
		id = name;
	}
	
	// Uses the first non-empty item of the kit as its icon, renamed to the kit name
	public ItemStack getIcon(){
		ItemStack icon = null;
		for(ItemStack stack:getContents()){
			if(stack == null){continue;}
			else{
				// The icon is the stored stack itself, so the name set here also lands on that
				// entry of this kit's contents.
				icon = stack;
				ItemStack dia = new ItemStack(Material.DIAMOND);
				ItemMeta meta = dia.getItemMeta();
				meta.setDisplayName(ChatColor.AQUA + this.id);
				icon.setItemMeta(meta);
				break;
			}
		}
		// A kit with no items shows as a diamond
		if(icon == null){
			icon = new ItemStack(Material.DIAMOND);
			ItemMeta meta = icon.getItemMeta();
			meta.setDisplayName(ChatColor.AQUA + this.id);
			icon.setItemMeta(meta);
		}
		return icon;
	}
	
	public ItemStack[] getContents(){
		return contents;
	}

}
