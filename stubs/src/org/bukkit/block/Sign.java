// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.block;

public class Sign extends BlockState {

	private final String[] lines;

	Sign(String[] lines){
		this.lines = lines;
	}

	public String getLine(int index){
		return lines[index];
	}

	/**
	 * Takes effect without update(), unlike Bukkit.
	 */
	public void setLine(int index, String line){
		lines[index] = line;
	}

}
