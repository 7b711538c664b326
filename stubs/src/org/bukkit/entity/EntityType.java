// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.entity;

public enum EntityType {
	ARMOR_STAND
}
