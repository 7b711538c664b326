// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.event.inventory;

public enum InventoryAction {
	PICKUP_ALL, PICKUP_HALF
}
