// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

// Made for a sign block: its lines are written to that sign
public class SignChangeEvent extends Event {

	private final Player player;
	private final Sign sign;

	public SignChangeEvent(Player player, Block block, String... lines){
		this.player = player;
		// Writes the sign now, while Bukkit's event keeps its own lines.
		this.sign = (Sign) block.getState();
		for(int i = 0; i < lines.length; i++){
			sign.setLine(i, lines[i]);
		}
	}

	public Player getPlayer(){
		return player;
	}

	public String getLine(int index){
		return sign.getLine(index);
	}

	public void setLine(int index, String line){
		sign.setLine(index, line);
	}

}
