// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's event, this one cannot be cancelled.
 */
public class BlockPlaceEvent extends Event {

	private final Player player;
	private final ItemStack itemInHand;
	private final Block block;

	public BlockPlaceEvent(Player player, ItemStack itemInHand, Block block){
		this.player = player;
		this.itemInHand = itemInHand;
		this.block = block;
	}

	public Player getPlayer(){
		return player;
	}

	public ItemStack getItemInHand(){
		return itemInHand;
	}

	public Block getBlock(){
		return block;
	}

}
