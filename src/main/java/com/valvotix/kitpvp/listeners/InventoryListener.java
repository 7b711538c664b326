/*
 * Handles clicks in the plugin's inventories and saves the selection menu layout when it closes.
 * The builder branches let a builder enter kit creation mode, edit a kit, or delete a kit. The
 * builder's own items are kept in Main.kitCreators whenever they are replaced. The "Select a Kit"
 * branch runs for every clicker: it blocks item movement and equips the chosen kit for players who
 * are in a game. Menus are told apart only by title and item names, with colour codes included.
 */
package com.valvotix.kitpvp.listeners;

import com.valvotix.kitpvp.Main;
import com.valvotix.kitpvp.game.Kit;
import com.valvotix.kitpvp.manager.GameManager;
import com.valvotix.kitpvp.manager.KitManager;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryListener implements Listener{
	
	@EventHandler
	public void playerInteractInventory(InventoryClickEvent e){
		System.out.println(e.getSlot());
		Player p = (Player) e.getWhoClicked();
		if(e.getCurrentItem() != null){
			if(e.getCurrentItem().getItemMeta() != null){
				if(e.getCurrentItem().getItemMeta().getDisplayName() != null){
					if(Main.builders.containsKey(p.getUniqueId())){
						// The create button is recognised by its name in any inventory, not only
						// in the Kit Manager.
						if(e.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Enter Kit Creation Mode")){
							e.setCancelled(true);
							p.closeInventory();
							// The builder's current items are stored in kitCreators before the
							// inventory is cleared, so they are kept while they edit.
							Main.kitCreators.put(p.getUniqueId(), p.getInventory().getContents());
							p.getInventory().clear();
							p.sendMessage(ChatColor.GREEN + "Entered Kit creation mode! Type /kitpvp savekit <kit name> to save current inventory as kit, or /kitpvp leavekit to leave kit creation mode");
						}else if(e.getInventory().getName().equals(ChatColor.GOLD + "Kit Manager")){
							// substring(2) strips the colour code in front of the kit name
							if(e.getAction().equals(InventoryAction.PICKUP_ALL)){
								// substring(2) gives the kit name, which picks the kit file; its
								// saved contents replace the builder's inventory for editing.
								FileConfiguration config = KitManager.getFileConfigForKit(e.getCurrentItem().getItemMeta().getDisplayName().substring(2));
								ItemStack[] contents = new ItemStack[0];
								contents = config.getList("contents").toArray(contents);
								p.closeInventory();
								Main.kitCreators.put(p.getUniqueId(), p.getInventory().getContents());
								p.getInventory().clear();
								p.getInventory().setContents(contents);
								p.updateInventory();
							}else if(e.getAction().equals(InventoryAction.PICKUP_HALF)){
								// Only the name is removed from the kits list; the kit's own file
								// is not touched here.
								List<?> objs = Main.getPlugin().getConfig().getList("kits");
								objs.remove(e.getCurrentItem().getItemMeta().getDisplayName().substring(2));
								Main.getPlugin().getConfig().set("kits", objs);
								Main.getPlugin().saveConfig();
								p.closeInventory();
								p.sendMessage(ChatColor.GREEN + "Removed kit " + e.getCurrentItem().getItemMeta().getDisplayName().substring(2));
							}
						}
					}
				}
			}
		}
		// This branch runs for any player, builder or not. Cancelling it stops items from being
		// taken out of the menu.
		if(e.getInventory().getName().equals(ChatColor.LIGHT_PURPLE + "Select a Kit")){
			e.setCancelled(true);
			if(GameManager.isPlayerInGame(p)){
					// Only items whose first lore line is "Click to equip" count, which is the
					// lore InteractListener puts on icons for the selection menu.
					if(e.getCurrentItem() != null && e.getCurrentItem().getItemMeta() != null && e.getCurrentItem().getItemMeta().getLore() != null && e.getCurrentItem().getItemMeta().getLore().get(0).equals(ChatColor.GREEN + "Click to equip")){
						// The kit is rebuilt from its name. setKit replaces the inventory and
						// records the kit for respawns.
						GameManager.getGamePlayerIsIn(p).setKit(p, new Kit(e.getCurrentItem().getItemMeta().getDisplayName().substring(2)));
						p.closeInventory();
						p.sendMessage(ChatColor.GREEN + "Equipped kit " + e.getCurrentItem().getItemMeta().getDisplayName().substring(2));
					}
				
			}else{
				// Players outside a game cannot use the menu; it is simply closed.
				p.closeInventory();
			}
		}
	}
	
	@EventHandler
	public void inventoryClose(InventoryCloseEvent e){
		if(e.getInventory().getName().equals(ChatColor.GOLD + "Customize Selection Menu")){
			// Saves the menu's 54 slots as an array; InteractListener reads this back as a list
			// the next time it opens the menu.
			Main.getPlugin().getConfig().set("selectionMenu", e.getInventory().getContents());
			Main.getPlugin().saveConfig();
			Main.getPlugin().reloadConfig();
			// Remove the kit icons that were placed in the player's inventory
			for(int x:Main.clearSlots.get(e.getPlayer().getUniqueId())){
				// The slots come from clearSlots, which InteractListener filled when it opened
				// this menu.
				e.getPlayer().getInventory().setItem(x, new ItemStack(Material.AIR));
			}
		}
	}

}
