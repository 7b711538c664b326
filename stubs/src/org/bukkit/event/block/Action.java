// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.event.block;

/**
 * Only three of Bukkit's actions; LEFT_CLICK_AIR and PHYSICAL are missing.
 */
public enum Action {
	LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK, RIGHT_CLICK_AIR
}
