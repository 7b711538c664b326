// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), AQUA('b'), WHITE('f'), RESET('r');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	public String toString(){
		return "\u00a7" + code;
	}
}
