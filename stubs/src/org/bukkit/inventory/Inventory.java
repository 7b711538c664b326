// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {

	private final String name;
	private final ItemStack[] items;

	public Inventory(int size, String name){
		this.items = new ItemStack[size];
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public int getSize(){
		return items.length;
	}

	public ItemStack getItem(int slot){
		return items[slot];
	}

	// An AIR item leaves the slot empty
	public void setItem(int slot, ItemStack item){
		items[slot] = item == null || item.getType() == Material.AIR ? null : item;
	}

	public ItemStack[] getContents(){
		return items.clone();
	}

	/**
	 * Items past the size are dropped without error, while Bukkit throws IllegalArgumentException.
	 */
	public void setContents(ItemStack[] contents){
		for(int slot = 0; slot < items.length; slot++){
			setItem(slot, slot < contents.length ? contents[slot] : null);
		}
	}

	public void clear(){
		setContents(new ItemStack[0]);
	}

}
