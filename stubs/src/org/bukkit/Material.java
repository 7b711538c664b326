// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit;

public enum Material {
	AIR, BEDROCK, BLAZE_ROD, BOOK, BOOK_AND_QUILL, DIAMOND, ENDER_CHEST, SIGN_POST
}
