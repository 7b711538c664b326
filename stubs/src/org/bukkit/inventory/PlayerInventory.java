// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

	public PlayerInventory(){
		super(36, "Inventory");
	}

}
