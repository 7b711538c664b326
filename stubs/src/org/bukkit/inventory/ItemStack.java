// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type){
		this.type = type;
	}

	public Material getType(){
		return type;
	}

	// A copy, so that changing it changes no item until setItemMeta
	public ItemMeta getItemMeta(){
		return type == Material.AIR ? null : copy(meta);
	}

	/**
	 * A null meta throws here, while Bukkit accepts it.
	 */
	public void setItemMeta(ItemMeta meta){
		this.meta = copy(meta);
	}

	private static ItemMeta copy(ItemMeta from){
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(from.getDisplayName());
		meta.setLore(from.getLore());
		return meta;
	}

}
