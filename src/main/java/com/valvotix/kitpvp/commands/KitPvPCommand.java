/*
 * Handles the /kitpvp command by branching on the argument count and then on the first argument,
 * matched case-insensitively. With no arguments or "help" it prints usage, and holders of
 * kitpvp.admin also see the admin lines. One-argument forms leave kit creation, a game or setup
 * mode. Two-argument forms create, set up, enable, disable or join an arena, or save a kit. State
 * comes from Main's builders and kitCreators maps keyed by player UUID, the "arenas" list in the
 * plugin config, per-arena configs through ArenaManager, and live games through GameManager.
 */
package com.valvotix.kitpvp.commands;

import com.valvotix.kitpvp.Main;
import com.valvotix.kitpvp.game.Game;
import com.valvotix.kitpvp.manager.ArenaManager;
import com.valvotix.kitpvp.manager.GameManager;
import com.valvotix.kitpvp.manager.KitManager;

import java.io.File;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class KitPvPCommand implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		// Help is checked first, so "/kitpvp help" never reaches the one-argument branch, and
		// "/kitpvp help x" still prints usage.
		if(args.length == 0 || args[0].equalsIgnoreCase("help")){
			if(sender.hasPermission("kitpvp.admin")){
				sender.sendMessage(ChatColor.GREEN + ChatColor.BOLD.toString() + "KitPvP>>" + ChatColor.RESET + ChatColor.GREEN.toString() + "/kitpvp create <game>: Creates a new arena");
				sender.sendMessage(ChatColor.GREEN + ChatColor.BOLD.toString() + "KitPvP>>" + ChatColor.RESET + ChatColor.GREEN.toString() + "/kitpvp setup <game>: Enters setup/edit mode for game");
				sender.sendMessage(ChatColor.GREEN + ChatColor.BOLD.toString() + "KitPvP>>" + ChatColor.RESET + ChatColor.GREEN.toString() + "/kitpvp savekit <kit>: Saves current inventory as a kit");
			}
			sender.sendMessage(ChatColor.GREEN + ChatColor.BOLD.toString() + "KitPvP>>" + ChatColor.RESET + ChatColor.GREEN.toString() + "/kitpvp join <game>: Joins game");
			sender.sendMessage(ChatColor.GREEN + ChatColor.BOLD.toString() + "KitPvP>>" + ChatColor.RESET + ChatColor.GREEN.toString() + "/kitpvp leave: Leaves current game");
		}else if(args.length == 1){
			if(args[0].equalsIgnoreCase("leavekit")){
				// Senders without kitpvp.admin get no reply here.
				if(sender.hasPermission("kitpvp.admin")){
					if(sender instanceof Player){
						Player p = (Player)sender;
						// kitCreators holds the inventory a player had before kit creation.
						// Restoring it throws away the items laid out for the kit, and removing
						// the entry ends the mode.
						if(Main.kitCreators.containsKey(p.getUniqueId())){
							p.getInventory().setContents(Main.kitCreators.get(p.getUniqueId()));
							p.updateInventory();
							Main.kitCreators.remove(p.getUniqueId());
							p.sendMessage(ChatColor.GREEN + "Cancelled kit creation.");
						}else{
							p.sendMessage(ChatColor.RED + "Not in kit creation mode!");
						}
					}else{
						sender.sendMessage(ChatColor.RED + "Player-only command!");
					}
				}
			}else if(args[0].equalsIgnoreCase("leave")){
				if(sender instanceof Player){
					Player p = (Player)sender;
					// Game membership is checked before setup mode, so a player in both is taken
					// out of the game and stays in setup.
					if(GameManager.isPlayerInGame(p)){
						GameManager.getGamePlayerIsIn(p).kickPlayer(p);
					}else{
						if(Main.builders.containsKey(p.getUniqueId())){
							ArenaManager.leaveSetup(p);
						}else{
							p.sendMessage(ChatColor.RED + "Not in a game!");
						}
					}
				}else{
					sender.sendMessage(ChatColor.RED + "Player only command!");
				}
			}
		}else if(args.length == 2){
			if(args[0].equalsIgnoreCase("create")){
				if(sender.hasPermission("kitpvp.admin")){
					// Arena names are matched case-sensitively against this list, unlike the
					// subcommand names.
					List games = Main.getPlugin().getConfig().getList("arenas");
					if(!games.contains(args[1])){
						// The name must not be a loaded world, but a folder with that name must
						// exist in the working directory. For example, "/kitpvp create duel" needs
						// ./duel on disk and no loaded world "duel".
						if(Bukkit.getWorld(args[1]) == null){
							File world = new File(System.getProperty("user.dir") + File.separator + args[1]);
							if(world.exists()){
								ArenaManager.createArena(args[1]);
								sender.sendMessage(ChatColor.GREEN + "Created KitPvP arena!");
								// The console can create an arena, but only a player is put
								// straight into setup.
								if(sender instanceof Player){
									Player p = (Player)sender;
									ArenaManager.enterSetup(p, args[1]);
								}
							}else{
								sender.sendMessage(ChatColor.RED + "Please place the world folder into your server directory.");
							}
						}else{
							sender.sendMessage(ChatColor.RED + "Error! World " + args[1] + " already exists (choose another name).");
						}
					}else{
						sender.sendMessage(ChatColor.RED + "Error! Game already exists.");
					}
				}
			}else if(args[0].equalsIgnoreCase("setup")){
				if(sender.hasPermission("kitpvp.admin")){
					if(sender instanceof Player){
						Player p = (Player)sender;
						List games = Main.getPlugin().getConfig().getList("arenas");
						if(games.contains(args[1])){
							// builders holds the players who are in setup mode, so one player
							// cannot enter setup twice.
							if(!Main.builders.containsKey(p.getUniqueId())){
								ArenaManager.enterSetup(p, args[1]);
							}else{
								sender.sendMessage(ChatColor.RED + "Already in setup mode!");
							}

						}else{
							sender.sendMessage(ChatColor.RED + "Game does not exist!");
						}
					}else{
						sender.sendMessage(ChatColor.RED + "Error! Player-only command.");
					}
				}
			}else if(args[0].equalsIgnoreCase("savekit")){
				if(sender.hasPermission("kitpvp.admin")){
					if(sender instanceof Player){
						Player p = (Player)sender;
						// The kit is taken from the current inventory before any stored inventory
						// is restored, so it captures the kit items rather than the player's old
						// items. This also works for a player who is not in creation mode.
						KitManager.createKit(args[1], p.getInventory().getContents());

						if(Main.kitCreators.containsKey(p.getUniqueId())){
							p.getInventory().setContents(Main.kitCreators.get(p.getUniqueId()));
							Main.kitCreators.remove(p.getUniqueId());
						}
						p.sendMessage(ChatColor.GREEN + "Saved/created kit!");
					}else{
						sender.sendMessage(ChatColor.RED + "Player-only command!");
					}
				}
			}else if(args[0].equalsIgnoreCase("enable")){
				if(sender.hasPermission("kitpvp.admin")){
					List games = Main.getPlugin().getConfig().getList("arenas");
					if(games.contains(args[1])){
						FileConfiguration config = ArenaManager.getConfigForArena(args[1]);
						// Enabling needs a spawn and both safe-zone corners, safe1 and safe2, in
						// the arena's own config.
						if(config.contains("spawn")){
							if(config.contains("safe1") && config.contains("safe2")){
								if(GameManager.getGameByID(args[1]) == null){
									// No reference to the new Game is kept here. Later commands
									// look it up by ID through GameManager.
									new Game(args[1]);
									// The enabled flag is saved only after the game has been
									// built.
									config.set("enabled", true);
									ArenaManager.saveConfigForArena(config, args[1]);
									sender.sendMessage(ChatColor.GREEN + "Enabled game \"" + args[1] + "\"!");
								}else{
									sender.sendMessage(ChatColor.RED + "Game already enabled!");
								}
							}else{
								sender.sendMessage(ChatColor.RED + "Arena does not have a spawn safezone setup!");
							}
						}else{
							sender.sendMessage(ChatColor.RED + "Arena does not contain a player spawnpoint!");
						}
					}else{
						sender.sendMessage(ChatColor.RED + "Arena does not exist in config!");
					}
				}
			}else if(args[0].equalsIgnoreCase("join")){
				if(sender instanceof Player){
					Player p = (Player)sender;
					if(GameManager.isPlayerInGame(p)){
						p.sendMessage(ChatColor.RED + "Already in a game!");
					}else if(GameManager.getGameByID(args[1]) != null){
						GameManager.getGameByID(args[1]).addPlayer(p);
					}else{
						p.sendMessage(ChatColor.RED + "Game not found!");
					}
				}else{
					sender.sendMessage(ChatColor.RED + "Player-only command!");
				}
			}else if(args[0].equalsIgnoreCase("disable")){
				if(sender.hasPermission("kitpvp.admin")){
					// Only live games are checked. An arena that exists in the config but is not
					// running reports "Game not enabled!".
					if(GameManager.getGameByID(args[1]) != null){
						FileConfiguration config = ArenaManager.getConfigForArena(args[1]);
						// The disabled flag is written to the arena config before the game is
						// deregistered.
						config.set("enabled", false);
						ArenaManager.saveConfigForArena(config, args[1]);
						GameManager.deregisterGame(GameManager.getGameByID(args[1]));
						sender.sendMessage(ChatColor.GREEN + "Disabled game");
					}else{
						sender.sendMessage(ChatColor.RED + "Game not enabled!");
					}
				}else{
					sender.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
				}

			}
		}
		// Returning true for every input, unknown ones included, keeps Bukkit from printing the
		// command's usage text.
		return true;
	}

}
