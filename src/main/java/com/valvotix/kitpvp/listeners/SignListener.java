/*
 * Turns signs that admins write with "[kitpvp]" on the first line into formatted KitPvP signs,
 * then acts on right-clicks on those signs. The placement handler writes a coloured header and
 * either a kit-selection prompt or a "Join <id>" line. The click handler matches those exact
 * coloured strings, so the text in both handlers must change together. Kit signs open a 54-slot
 * menu filled from the "selectionMenu" config list, and join signs add the player to the game
 * named after "Join ".
 */
package com.valvotix.kitpvp.listeners;

import com.valvotix.kitpvp.Main;
import com.valvotix.kitpvp.manager.GameManager;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SignListener implements Listener {

	@EventHandler
	public void playerPlaceSign(SignChangeEvent e){
		// Signs without this first line, or placed by players lacking kitpvp.admin, are left
		// exactly as typed.
		if(e.getLine(0).equalsIgnoreCase("[kitpvp]")){
			if(e.getPlayer().hasPermission("kitpvp.admin")){
				if(e.getLine(1).equalsIgnoreCase("selectkit")){
					e.setLine(1, ChatColor.WHITE + "Right-click to");
					e.setLine(2, ChatColor.WHITE + "select kit.");
				}else if(e.getLine(1).equalsIgnoreCase("join")){
					if(GameManager.getGameByID(e.getLine(2)) != null){
						e.setLine(1, ChatColor.GREEN + "Join " + e.getLine(2));
						e.setLine(2, "");
					}else{
						e.getPlayer().sendMessage(ChatColor.RED + "Invalid game!");
					}
					
				}else{
					e.setLine(1, ChatColor.RED + "Error!");
				}
				// The header is rewritten after every branch, including the invalid and unknown
				// ones.
				e.setLine(0, ChatColor.WHITE + "[" + ChatColor.AQUA + "KitPvP" + ChatColor.WHITE + "]");
			}
		}
	}
	
	@EventHandler
	public void playerRightClickSign(PlayerInteractEvent e){
		if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
			if(e.getClickedBlock().getState() instanceof Sign){
				Sign sign = (Sign) e.getClickedBlock().getState();
				if(sign.getLine(0).equals(ChatColor.WHITE + "[" + ChatColor.AQUA + "KitPvP" + ChatColor.WHITE + "]")){
					if(sign.getLine(1).equals(ChatColor.WHITE + "Right-click to")){
						// The kit menu only opens for players already in a game.
						if(GameManager.isPlayerInGame(e.getPlayer())){
							Inventory inv = Bukkit.createInventory(null, 54, ChatColor.LIGHT_PURPLE + "Select a Kit");
							List<ItemStack> stacks = (List<ItemStack>) Main.getPlugin().getConfig().get("selectionMenu");
							inv.setContents(stacks.toArray(new ItemStack[0]));
							e.getPlayer().openInventory(inv);
						}
					}else if(sign.getLine(1).startsWith(ChatColor.GREEN + "Join ")){
						// A join only happens when the id still resolves to a game and the player
						// is not already in any game.
						if(GameManager.getGameByID(sign.getLine(1).replace(ChatColor.GREEN + "Join ", "")) != null && !GameManager.isPlayerInGame(e.getPlayer())){
							GameManager.getGameByID(sign.getLine(1).replace(ChatColor.GREEN + "Join ", "")).addPlayer(e.getPlayer());
						}
					}
				}
			}
		}
	}
	
}
