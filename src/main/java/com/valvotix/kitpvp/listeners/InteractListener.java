/*
 * Gives builders, the players listed in Main.builders, tools for setting up an arena and its kits.
 * Each arena's config is keyed by the builder's current world name. Placing the "Set Spawn
 * Location" block stores the spawn point. Clicking blocks with "Set Spawn Safezone" stores the two
 * safezone corners. Right-clicking "Kits" or "Customize Selection Menu" opens menus, and
 * InventoryListener handles the clicks and closing of both.
 */
package com.valvotix.kitpvp.listeners;

import com.valvotix.kitpvp.Main;
import com.valvotix.kitpvp.game.Kit;
import com.valvotix.kitpvp.manager.ArenaManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class InteractListener implements Listener{
	
	@EventHandler
	public void playerPlaceBlock(BlockPlaceEvent e){
		// Items are matched by exact display name, colour code included, so a renamed or
		// recoloured item does nothing.
		if(Main.builders.containsKey(e.getPlayer().getUniqueId())){
			if(e.getItemInHand().getItemMeta() != null){
				if(e.getItemInHand().getItemMeta().getDisplayName() != null){
					if(e.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Set Spawn Location")){
						FileConfiguration config = ArenaManager.getConfigForArena(e.getPlayer().getWorld().getName());
						// Remove the marker block of the previous spawn
						if(config.contains("spawn")){
							Location loc = (Location) config.get("spawn");
							// The stored spawn sits one block above the marker block, so stepping
							// down one block finds the old marker to break.
							loc.setY(loc.getY() - 1);
							loc.getBlock().breakNaturally();
						}
						Location loc = e.getBlock().getLocation();
						// Moves from the block's corner to the centre of its top face; a block at
						// (10, 64, -3) gives the spawn (10.5, 65, -2.5).
						loc.setX(loc.getX() + 0.5);
						loc.setZ(loc.getZ() + 0.5);
						loc.setY(loc.getY() + 1);
						config.set("spawn", loc);
						ArenaManager.saveConfigForArena(config, e.getPlayer().getWorld().getName());
						e.getPlayer().sendMessage(ChatColor.GREEN + "Placed player spawn!");
					}
				}
			}
		}
	}
	
	@EventHandler
	public void playerInteract(PlayerInteractEvent e){
		if(Main.builders.containsKey(e.getPlayer().getUniqueId())){
			if(e.getAction().equals(Action.LEFT_CLICK_BLOCK) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
				if(e.getItem() != null && e.getItem().getItemMeta() != null && e.getItem().getItemMeta().getDisplayName() != null && e.getItem().getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Set Spawn Safezone")){
					// Cancelled so the click neither breaks nor uses the clicked block while a
					// corner is set.
					e.setCancelled(true);
					FileConfiguration config = ArenaManager.getConfigForArena(e.getPlayer().getWorld().getName());
					// Left click sets corner 1 and right click sets corner 2. The two corners span
					// the box that PlayerDamageListener treats as the safezone.
					if(e.getAction().equals(Action.LEFT_CLICK_BLOCK)){
						config.set("safe1", e.getClickedBlock().getLocation());
						e.getPlayer().sendMessage(ChatColor.GREEN + "Set Position 1 for Safezone");
					}else{
						config.set("safe2", e.getClickedBlock().getLocation());
						e.getPlayer().sendMessage(ChatColor.GREEN + "Set Position 2 for Safezone");
					}
					ArenaManager.saveConfigForArena(config, e.getPlayer().getWorld().getName());
				}
			}
			// This check is separate from the one above, so a RIGHT_CLICK_BLOCK passes both and
			// reaches the menu items too.
			if(e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
				if(e.getItem() != null){
					// Returning here ends the whole handler, which is fine because nothing follows
					// this branch.
					if(e.getItem().getItemMeta() == null){return;}
					if(e.getItem().getItemMeta().getDisplayName() != null){
						if(e.getItem().getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Kits")){
							e.setCancelled(true);
							List<String> kitNames = (List<String>) Main.getPlugin().getConfig().getList("kits");
							// One more row for every nine kits, so the create button always has the last slot
							Inventory inv = Bukkit.createInventory(null, (kitNames.size() / 9 + 1) * 9, ChatColor.GOLD + "Kit Manager");
							ItemStack create = new ItemStack(Material.BOOK_AND_QUILL);
							ItemMeta meta = create.getItemMeta();
							meta.setDisplayName(ChatColor.AQUA + "Enter Kit Creation Mode");
							create.setItemMeta(meta);
							int x = 0;
							for(String kitName:kitNames){
								// Each Kit is loaded fresh from its config file every time the
								// menu opens.
								Kit kit = new Kit(kitName);
								ItemStack stack = kit.getIcon();
								ItemMeta stackMeta = stack.getItemMeta();
								// The lore describes what InventoryListener does: a plain left
								// click (PICKUP_ALL) edits the kit, and a right click
								// (PICKUP_HALF) deletes it.
								stackMeta.setLore(Arrays.asList(ChatColor.AQUA + "" + ChatColor.BOLD + "Left-Click" + ChatColor.RESET + ChatColor.AQUA + " to edit", ChatColor.AQUA + "" + ChatColor.BOLD + "Right-Click" + ChatColor.RESET + ChatColor.AQUA + " to delete"));
								stack.setItemMeta(stackMeta);
								inv.setItem(x, stack);
								x++;
							}
							// With 12 kits the menu has 18 slots, the kits fill slots 0 to 11, and
							// the button lands in slot 17.
							inv.setItem(inv.getSize() - 1, create);
							e.getPlayer().openInventory(inv);
							return;
						}else if(e.getItem().getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Customize Selection Menu")){
							List<String> kitNames = (List<String>) Main.getPlugin().getConfig().getList("kits");
							// 54 slots is six rows, filled from the layout last saved under
							// selectionMenu when this menu was closed.
							Inventory inv = Bukkit.createInventory(null, 54, ChatColor.GOLD + "Customize Selection Menu");
							List<ItemStack> stacks = (List<ItemStack>)Main.getPlugin().getConfig().get("selectionMenu");
							inv.setContents(stacks.toArray(new ItemStack[0]));
							PlayerInventory inventory = e.getPlayer().getInventory();
							// Kit icons go into the player's storage slots so they can be dragged into the menu
							int x = 9;
							List<Integer> ints = new ArrayList<Integer>();
							for(String kitName:kitNames){
								// Slots 9 to 35 are the player's main storage above the hotbar, so
								// at most 27 kit icons are placed.
								if(x == 36){break;}
								Kit kit = new Kit(kitName);
								ItemStack stack = kit.getIcon();
								ItemMeta meta = stack.getItemMeta();
								// This lore is what the "Select a Kit" click handler checks for,
								// so icons dragged into the menu can be equipped from there.
								meta.setLore(Arrays.asList(ChatColor.GREEN + "Click to equip"));
								stack.setItemMeta(meta);
								inventory.setItem(x, stack);
								ints.add(x);
								x++;
							}
							e.getPlayer().openInventory(inv);
							// The slots are recorded so that InventoryListener can empty them when
							// this menu closes.
							Main.clearSlots.put(e.getPlayer().getUniqueId(), ints);
							return;
						}
					}
				}
			}
		}
	}

}
