// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's event, this one cannot be cancelled, and getWhoClicked gives a Player, not a
 * HumanEntity.
 */
public class InventoryClickEvent extends Event {

	private final Player whoClicked;
	private final Inventory inventory;
	private final int slot;
	private final ItemStack currentItem;
	private final InventoryAction action;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot, ItemStack currentItem, InventoryAction action){
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.slot = slot;
		this.currentItem = currentItem;
		this.action = action;
	}

	public Player getWhoClicked(){
		return whoClicked;
	}

	public Inventory getInventory(){
		return inventory;
	}

	public int getSlot(){
		return slot;
	}

	public ItemStack getCurrentItem(){
		return currentItem;
	}

	public InventoryAction getAction(){
		return action;
	}

}
