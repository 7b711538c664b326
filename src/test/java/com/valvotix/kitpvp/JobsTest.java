/*
 * Drives the plug-in end to end through the stub server: chat commands, setup tools, menus, signs
 * and game events are fired as a server would fire them, and each test checks chat replies, the
 * YAML files under plugins/KitPvP and the players' worlds and inventories. The @BeforeAll hook
 * wipes the plugins folder, starts the plug-in, saves k1 and k2 in that order and builds the
 * running arena pvp. Several tests use pvp, while tests that change an arena's state build one of
 * their own. Helpers build arenas (setup, place, click, arena), fill the kit selection menu
 * (saveMenu) and place signs (sign).
 */
package com.valvotix.kitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valvotix.kitpvp.game.Game;
import com.valvotix.kitpvp.manager.GameManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Jobs 3 to 17 on one started plug-in with kits k1 (a diamond) and k2 (a book) and the running game pvp; each test has its own players and arenas
class JobsTest extends ServerTest {

	/**
	 * Next x column for sign(), so each sign goes on a fresh lobby block at (signs, 64, 9) and no
	 * sign from an earlier test is overwritten.
	 */
	static int signs;

	@BeforeAll
	static void startWithKitsAndGame() throws Exception {
		// Removes config, kit and arena files from an earlier run, so the start below writes its
		// defaults again.
		delete(new File("plugins"));
		start();
		Player admin = player("admin", true);
		admin.getInventory().setItem(0, new ItemStack(Material.DIAMOND));
		// k1 is saved while slot 0 holds a diamond and k2 after it is swapped for a book, so later
		// tests tell the kits apart by the item in slot 0.
		admin.chat("/kitpvp savekit k1");
		admin.getInventory().setItem(0, new ItemStack(Material.BOOK));
		admin.chat("/kitpvp savekit k2");
		arena("pvp");
	}

	// An admin who created the arena from its world folder and is in setup mode there
	static Player setup(String arena){
		Player admin = player("builder", true);
		// create refuses an arena whose world folder is missing, so the folder is made first.
		new File(arena).mkdir();
		admin.chat("/kitpvp create " + arena);
		return admin;
	}

	static void place(Player admin, int x, int y, int z){
		Block block = admin.getWorld().getBlockAt(x, y, z);
		// The block is set before the event because the event carries a block that is already
		// placed; slot 0 then holds the spawn tool given by setup.
		block.setType(Material.BEDROCK);
		call(new BlockPlaceEvent(admin, admin.getInventory().getItem(0), block));
	}

	static void click(Player p, Action action, int slot, Block block){
		// Sends whatever the given hotbar slot holds: after setup, slot 2 is the safezone tool and
		// slots 6 and 8 are the menu tools.
		call(new PlayerInteractEvent(p, action, p.getInventory().getItem(slot), block));
	}

	static void click(Player p, Inventory inventory, int slot, InventoryAction action){
		// The clicked item is the slot's current content.
		call(new InventoryClickEvent(p, inventory, slot, inventory.getItem(slot), action));
	}

	// Spawn (0.5, 65, 0.5) in the safezone (-5, 60, -5) to (5, 70, 5), then enabled
	static Game arena(String name){
		Player admin = setup(name);
		place(admin, 0, 64, 0);
		// A left click records the first safezone corner and a right click the second; enable
		// demands both corners plus the spawn.
		click(admin, Action.LEFT_CLICK_BLOCK, 2, admin.getWorld().getBlockAt(-5, 60, -5));
		click(admin, Action.RIGHT_CLICK_BLOCK, 2, admin.getWorld().getBlockAt(5, 70, 5));
		admin.chat("/kitpvp enable " + name);
		admin.chat("/kitpvp leave");
		// Null when enable was refused, since getGameByID then has no game for the arena.
		return GameManager.getGameByID(name);
	}

	// The admin drags the kit icons from slots 9 and 10 into the selection menu and closes it
	static Player saveMenu(){
		Player admin = player("admin", true);
		admin.chat("/kitpvp setup pvp");
		// Slot 6 holds the Customize Selection Menu tool, and right-clicking air opens it.
		click(admin, Action.RIGHT_CLICK_AIR, 6, null);
		Inventory menu = admin.getOpenInventory();
		menu.setItem(0, admin.getInventory().getItem(9));
		menu.setItem(1, admin.getInventory().getItem(10));
		// Closing is what makes the plug-in store the menu in config.yml under selectionMenu.
		call(new InventoryCloseEvent(admin, menu));
		return admin;
	}

	static Block sign(Player p, String... lines){
		Block block = lobby.getBlockAt(signs++, 64, 9);
		block.setType(Material.SIGN_POST);
		// In the stub, the Sign state shares the block's line array, so lines the plug-in rewrites
		// during this event are what line() later reads.
		call(new SignChangeEvent(p, block, lines));
		return block;
	}

	static String line(Block sign, int index){
		return ((Sign) sign.getState()).getLine(index);
	}

	static String name(ItemStack item){
		return item.getItemMeta().getDisplayName();
	}

	@Test
	void helpShowsFiveLinesToAdminsAndTwoToOthers(){
		Player admin = player("admin", true), p = player("p", false);
		// Bare /kitpvp is tried on the admin and /kitpvp help on the player, and both are counted
		// before said() clears the player's messages.
		admin.chat("/kitpvp");
		p.chat("/kitpvp help");
		assertEquals(5, admin.getMessages().size());
		assertEquals(2, p.getMessages().size());
		said(p, "/kitpvp leave: Leaves current game");
	}

	@Test
	void createListsArenaAndEntersSetup(){
		Player admin = setup("made");
		said(admin, "Entered setup mode for made");
		assertTrue(file("config.yml").getList("arenas").contains("made"));
		assertEquals(false, file("arenas/made.yml").get("enabled"));
		// create also sends the builder into the new world.
		assertEquals(Bukkit.getWorld("made"), admin.getWorld());
		assertEquals(Material.BEDROCK, admin.getInventory().getItem(0).getType());
	}

	@Test
	void createRefusesExistingGameLoadedWorldAndMissingFolder(){
		Player admin = player("admin", true);
		admin.chat("/kitpvp create pvp");
		said(admin, "Game already exists.");
		// A world already loaded on the server counts as taken even though no arena uses it;
		// nowhere has no folder because only setup() makes folders.
		Bukkit.createWorld(new WorldCreator("loaded"));
		admin.chat("/kitpvp create loaded");
		said(admin, "World loaded already exists");
		admin.chat("/kitpvp create nowhere");
		said(admin, "Please place the world folder");
	}

	@Test
	void setupGivesToolsAndLeaveGivesStateBack(){
		Player admin = player("admin", true);
		// The diamond in slot 5 shows that setup saves the inventory, replaces it with the tools
		// and that leave gives it back.
		admin.getInventory().setItem(5, new ItemStack(Material.DIAMOND));
		admin.chat("/kitpvp setup pvp");
		assertEquals(Bukkit.getWorld("pvp"), admin.getWorld());
		assertEquals(ChatColor.GREEN + "Set Spawn Location", name(admin.getInventory().getItem(0)));
		assertEquals(ChatColor.GREEN + "Set Spawn Safezone", name(admin.getInventory().getItem(2)));
		assertEquals(ChatColor.GREEN + "Customize Selection Menu", name(admin.getInventory().getItem(6)));
		assertEquals(ChatColor.GREEN + "Kits", name(admin.getInventory().getItem(8)));
		assertNull(admin.getInventory().getItem(5));
		admin.chat("/kitpvp leave");
		assertEquals(lobby, admin.getWorld());
		assertEquals(Material.DIAMOND, admin.getInventory().getItem(5).getType());
		// An empty slot 0 after leave shows that the spawn tool was not left behind.
		assertNull(admin.getInventory().getItem(0));
	}

	@Test
	void setupRefusesUnknownGameSecondSetupAndConsole(){
		Player admin = player("admin", true);
		admin.chat("/kitpvp setup nothing");
		said(admin, "Game does not exist!");
		admin.chat("/kitpvp setup pvp");
		// The second setup comes while the first is still active, since nothing leaves in between.
		admin.chat("/kitpvp setup pvp");
		said(admin, "Already in setup mode!");
		// The console sender has every permission, so the refusal comes only from it not being a
		// player.
		Bukkit.dispatchCommand(console, "kitpvp setup pvp");
		said(console, "Player-only command.");
	}

	@Test
	void spawnToolSavesSpawnAboveBlockAndRemovesOldMarker(){
		Player admin = setup("spawned");
		place(admin, 3, 64, 3);
		// A second spawn moves the spawn and turns the first marker back to air; the spawn is
		// stored at the block's centre one block up, so (7, 64, 7) gives (7.5, 65.0, 7.5).
		place(admin, 7, 64, 7);
		Location spawn = (Location) file("arenas/spawned.yml").get("spawn");
		assertEquals(Arrays.asList(7.5, 65.0, 7.5), Arrays.asList(spawn.getX(), spawn.getY(), spawn.getZ()));
		assertEquals(Material.AIR, admin.getWorld().getBlockAt(3, 64, 3).getType());
		assertEquals(Material.BEDROCK, admin.getWorld().getBlockAt(7, 64, 7).getType());
	}

	@Test
	void safezoneToolSavesLeftAndRightClickedCorners(){
		Player admin = setup("zoned");
		click(admin, Action.LEFT_CLICK_BLOCK, 2, admin.getWorld().getBlockAt(1, 2, 3));
		click(admin, Action.RIGHT_CLICK_BLOCK, 2, admin.getWorld().getBlockAt(4, 5, 6));
		// safe1 comes from the left click at (1, 2, 3) and safe2 from the right click at (4, 5,
		// 6), and one axis of each is checked.
		assertEquals(3.0, ((Location) file("arenas/zoned.yml").get("safe1")).getZ());
		assertEquals(4.0, ((Location) file("arenas/zoned.yml").get("safe2")).getX());
	}

	@Test
	void kitManagerShowsEditsAndRemovesKits(){
		Player admin = player("admin", true);
		// Eight kits saved from an empty inventory make more kits than the first row holds
		for(int kit = 0; kit < 8; kit++){
			admin.chat("/kitpvp savekit empty" + kit);
		}
		admin.getInventory().setItem(0, new ItemStack(Material.BOOK));
		// The book makes gone tell apart from the empty kits.
		admin.chat("/kitpvp savekit gone");
		admin.chat("/kitpvp setup pvp");
		click(admin, Action.RIGHT_CLICK_AIR, 8, null);
		Inventory menu = admin.getOpenInventory();
		assertEquals(ChatColor.GOLD + "Kit Manager", menu.getName());
		List<String> names = new ArrayList<String>();
		for(ItemStack item : menu.getContents()){
			names.add(item == null ? null : name(item));
		}
		// Kits appear in save order, so k1 and k2 from the @BeforeAll hook fill the first two
		// slots; other tests may add kits, so the rest are checked by presence and index.
		assertEquals(Arrays.asList(ChatColor.AQUA + "k1", ChatColor.AQUA + "k2"), names.subList(0, 2));
		assertTrue(names.contains(ChatColor.AQUA + "empty7"));
		assertEquals(ChatColor.AQUA + "Enter Kit Creation Mode", names.get(menu.getSize() - 1));
		// PICKUP_ALL on a kit puts that kit's items into the admin's inventory, here k1's diamond
		// in slot 0, while PICKUP_HALF below removes a kit from config.yml.
		click(admin, menu, 0, InventoryAction.PICKUP_ALL);
		assertEquals(Material.DIAMOND, admin.getInventory().getItem(0).getType());
		admin.chat("/kitpvp leavekit");
		click(admin, menu, names.indexOf(ChatColor.AQUA + "gone"), InventoryAction.PICKUP_HALF);
		assertFalse(file("config.yml").getList("kits").contains("gone"));
		// The last slot enters kit creation with an empty inventory, and leavekit cancels it and
		// gives back the setup tools, seen by the bedrock spawn tool in slot 0.
		click(admin, menu, menu.getSize() - 1, InventoryAction.PICKUP_ALL);
		said(admin, "Entered Kit creation mode!");
		assertNull(admin.getInventory().getItem(0));
		admin.chat("/kitpvp leavekit");
		said(admin, "Cancelled kit creation.");
		assertEquals(Material.BEDROCK, admin.getInventory().getItem(0).getType());
	}

	@Test
	void savekitSavesInventoryAndGivesBackTheOneBefore(){
		Player admin = player("admin", true);
		admin.chat("/kitpvp setup pvp");
		click(admin, Action.RIGHT_CLICK_AIR, 8, null);
		click(admin, admin.getOpenInventory(), 8, InventoryAction.PICKUP_ALL);
		admin.getInventory().setItem(3, new ItemStack(Material.DIAMOND));
		// savekit stores the inventory slot by slot, so the diamond in slot 3 becomes entry 3 of
		// contents, and the setup inventory is given back.
		admin.chat("/kitpvp savekit saved");
		assertEquals(Material.DIAMOND, ((ItemStack) file("kits/saved.yml").getList("contents").get(3)).getType());
		assertTrue(file("config.yml").getList("kits").contains("saved"));
		assertEquals(Material.BEDROCK, admin.getInventory().getItem(0).getType());
	}

	@Test
	void kitCommandsRefuseOutsideKitCreationAndConsole(){
		Player admin = player("admin", true);
		admin.chat("/kitpvp leavekit");
		// The refusals run with no kit creation active, since this admin never entered one.
		said(admin, "Not in kit creation mode!");
		Bukkit.dispatchCommand(console, "kitpvp leavekit");
		said(console, "Player-only command!");
		Bukkit.dispatchCommand(console, "kitpvp savekit console");
		said(console, "Player-only command!");
	}

	@Test
	void selectionMenuIsSavedOnCloseAndOpensAgain(){
		Player admin = saveMenu();
		List<?> saved = file("config.yml").getList("selectionMenu");
		// All 54 slots are saved, empty ones included, so each item keeps its index; the k2 icon
		// gets the kit name and an equip lore.
		assertEquals(54, saved.size());
		ItemStack second = (ItemStack) saved.get(1);
		assertEquals(ChatColor.AQUA + "k2", name(second));
		assertEquals(Arrays.asList(ChatColor.GREEN + "Click to equip"), second.getItemMeta().getLore());
		assertNull(admin.getInventory().getItem(9));
		// Right-clicking the tool again shows the saved layout instead of an empty menu.
		click(admin, Action.RIGHT_CLICK_AIR, 6, null);
		assertEquals(ChatColor.GOLD + "Customize Selection Menu", admin.getOpenInventory().getName());
		assertEquals(ChatColor.AQUA + "k1", name(admin.getOpenInventory().getItem(0)));
	}

	@Test
	void enableStartsTheGame(){
		Game game = arena("started");
		assertEquals(true, file("arenas/started.yml").get("enabled"));
		// 65.0 is one block above the bedrock spawn marker that arena() places at y 64.
		assertEquals(65.0, game.getSpawnLocation().getY());
	}

	@Test
	void enableRefusesUnknownIncompleteAndEnabledArenas(){
		Player admin = setup("bare");
		admin.chat("/kitpvp enable nothing");
		said(admin, "Arena does not exist in config!");
		admin.chat("/kitpvp enable bare");
		// bare fails on its missing spawn first, and once the spawn is placed it fails on the
		// safezone.
		said(admin, "Arena does not contain a player spawnpoint!");
		place(admin, 0, 64, 0);
		admin.chat("/kitpvp enable bare");
		said(admin, "Arena does not have a spawn safezone setup!");
		// pvp has every part set, so the only refusal left is that it already runs.
		admin.chat("/kitpvp enable pvp");
		said(admin, "Game already enabled!");
		assertNull(GameManager.getGameByID("bare"));
	}

	@Test
	void disableEndsTheGameAndGivesPlayersBack(){
		arena("ending");
		Player p = player("p", false);
		p.chat("/kitpvp join ending");
		player("admin", true).chat("/kitpvp disable ending");
		assertEquals(false, file("arenas/ending.yml").get("enabled"));
		assertNull(GameManager.getGameByID("ending"));
		// Ending the game gives its players back their saved state, which puts p in the lobby.
		assertEquals(lobby, p.getWorld());
	}

	@Test
	void disableRefusesGamesNotEnabledAndNonAdmins(){
		Player admin = player("admin", true), p = player("p", false);
		admin.chat("/kitpvp disable nothing");
		// An arena that does not exist is refused as not enabled.
		said(admin, "Game not enabled!");
		p.chat("/kitpvp disable pvp");
		said(p, "You do not have permission to use this command!");
		// pvp still running shows that the player's attempt changed nothing.
		assertNotNull(GameManager.getGameByID("pvp"));
	}

	@Test
	void joinAndLeaveSaveAndGiveBackState(){
		arena("duel");
		Player p1 = player("p1", false), p2 = player("p2", false);
		p2.getInventory().setItem(5, new ItemStack(Material.DIAMOND));
		// The diamond and level 5 are the state that leave must give back, and the level 9 set in
		// the game must not survive.
		p2.setLevel(5);
		p1.chat("/kitpvp join duel");
		p2.chat("/kitpvp join duel");
		said(p1, "p2 joined the game!");
		assertEquals(65.0, p2.getLocation().getY());
		assertNull(p2.getInventory().getItem(5));
		p2.setLevel(9);
		// A second join from inside the game is refused.
		p2.chat("/kitpvp join duel");
		said(p2, "Already in a game!");
		p2.chat("/kitpvp leave");
		said(p1, "p2 left the game!");
		assertEquals(lobby, p2.getWorld());
		assertEquals(Material.DIAMOND, p2.getInventory().getItem(5).getType());
		assertEquals(5, p2.getLevel());
		// Once left, the game's end no longer touches the player
		p2.getInventory().clear();
		player("admin", true).chat("/kitpvp disable duel");
		assertNull(p2.getInventory().getItem(5));
		assertEquals(lobby, p1.getWorld());
	}

	@Test
	void joinAndLeaveRefuseUnknownGameNoGameAndConsole(){
		Player p = player("p", false);
		p.chat("/kitpvp join nothing");
		said(p, "Game not found!");
		p.chat("/kitpvp leave");
		said(p, "Not in a game!");
		Bukkit.dispatchCommand(console, "kitpvp join pvp");
		said(console, "Player-only command!");
		Bukkit.dispatchCommand(console, "kitpvp leave");
		said(console, "Player only command!");
	}

	@Test
	void joinSignJoinsAndSelectKitSignEquipsKit(){
		saveMenu();
		Player admin = player("admin", true), p = player("p", false);
		Block join = sign(admin, "[kitpvp]", "join", "pvp");
		assertEquals(ChatColor.GREEN + "Join pvp", line(join, 1));
		call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, null, join));
		assertEquals(Bukkit.getWorld("pvp"), p.getWorld());
		// saveMenu put k1 at slot 0 and k2 at slot 1 of the selection menu, so slot 1 equips k2
		// and its book lands in slot 0.
		call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, null, sign(admin, "[kitpvp]", "selectkit")));
		Inventory menu = p.getOpenInventory();
		assertEquals(ChatColor.LIGHT_PURPLE + "Select a Kit", menu.getName());
		click(p, menu, 1, InventoryAction.PICKUP_ALL);
		said(p, "Equipped kit k2");
		assertEquals(Material.BOOK, p.getInventory().getItem(0).getType());
	}

	@Test
	void signsRejectUnknownGameAndTypeAndIgnoreNonAdmins(){
		Player admin = player("admin", true);
		sign(admin, "[kitpvp]", "join", "nothing");
		said(admin, "Invalid game!");
		assertEquals(ChatColor.RED + "Error!", line(sign(admin, "[kitpvp]", "other"), 1));
		// A non-admin's sign is left with the lines as typed.
		assertEquals("join", line(sign(player("p", false), "[kitpvp]", "join", "pvp"), 1));
	}

	@Test
	void gameRulesBlockDropsCommandsAndTeleportsAndQuitLeaves(){
		Player p = player("p", false), admin = player("admin", true);
		p.chat("/kitpvp join pvp");
		// The admin joins too, to show that the command filter lets admins through while the
		// player gets only the whitelisted kitpvp commands.
		admin.chat("/kitpvp join pvp");
		PlayerDropItemEvent drop = new PlayerDropItemEvent(p);
		call(drop);
		assertTrue(drop.isCancelled());
		p.chat("/spawn");
		said(p, "Commands are disabled while ingame!");
		p.chat("/kitpvp help");
		said(p, "Leaves current game");
		PlayerCommandPreprocessEvent adminCommand = new PlayerCommandPreprocessEvent(admin, "/spawn");
		call(adminCommand);
		assertFalse(adminCommand.isCancelled());
		// A teleport to another world is cancelled, while one within the arena world passes.
		PlayerTeleportEvent away = new PlayerTeleportEvent(p, lobby.getSpawnLocation());
		call(away);
		assertTrue(away.isCancelled());
		PlayerTeleportEvent within = new PlayerTeleportEvent(p, new Location(p.getWorld(), 9, 64, 9));
		call(within);
		assertFalse(within.isCancelled());
		// Quitting takes the player out of the game.
		call(new PlayerQuitEvent(p));
		assertFalse(GameManager.isPlayerInGame(p));
	}

	@Test
	void deathKeepsInventoryTellsTheGameAndRespawnGivesTheKit(){
		saveMenu();
		Player p1 = player("p1", false), p2 = player("p2", false), outsider = player("outsider", false);
		p1.chat("/kitpvp join pvp");
		p2.chat("/kitpvp join pvp");
		// p1 equips k1 from slot 0 of the selection menu that saveMenu filled.
		call(new PlayerInteractEvent(p1, Action.RIGHT_CLICK_BLOCK, null, sign(player("admin", true), "[kitpvp]", "selectkit")));
		click(p1, p1.getOpenInventory(), 0, InventoryAction.PICKUP_ALL);
		PlayerDeathEvent death = new PlayerDeathEvent(p1, "p1 was slain");
		call(death);
		// The death message is emptied on the event and sent only to players in the same game, so
		// p2 gets it and the outsider does not.
		assertTrue(death.getKeepInventory());
		assertEquals("", death.getDeathMessage());
		said(p2, "p1 was slain");
		assertTrue(outsider.getMessages().isEmpty());
		// Clearing first shows that the diamond after respawn comes from the kit, not from the
		// kept inventory.
		p1.getInventory().clear();
		PlayerRespawnEvent respawn = new PlayerRespawnEvent(p1, lobby.getSpawnLocation());
		call(respawn);
		assertEquals(Bukkit.getWorld("pvp"), respawn.getRespawnLocation().getWorld());
		assertEquals(Material.DIAMOND, p1.getInventory().getItem(0).getType());
	}

	@Test
	void damageInSafezoneIsCancelledAndOutsideShowsRisingText(){
		Player p = player("p", false);
		p.chat("/kitpvp join pvp");
		// p stands at the arena spawn inside the safezone; (20, 64, 20) is outside its corners
		// (-5, 60, -5) to (5, 70, 5).
		EntityDamageEvent safe = new EntityDamageEvent(p, 2);
		call(safe);
		assertTrue(safe.isCancelled());
		World world = p.getWorld();
		p.teleport(new Location(world, 20, 64, 20));
		EntityDamageEvent hit = new EntityDamageEvent(p, 3.5);
		call(hit);
		assertFalse(hit.isCancelled());
		// The floating text is the newest entity of the world, and 3.5 damage reads as -4.
		ArmorStand text = (ArmorStand) world.getEntities().get(world.getEntities().size() - 1);
		assertEquals(ChatColor.RED + "-4", text.getCustomName());
		double y = text.getLocation().getY();
		// 29 ticks raise the text by exactly one block and leave it standing; the 30th removes it
		// and ends its task, so nothing stays scheduled.
		for(int tick = 1; tick < 30; tick++){
			Bukkit.getScheduler().tick();
		}
		assertEquals(y + 1, text.getLocation().getY(), 0.001);
		assertFalse(text.isDead());
		Bukkit.getScheduler().tick();
		assertTrue(text.isDead() && !world.getEntities().contains(text));
		assertTrue(Bukkit.getScheduler().getPendingTasks().isEmpty());
	}

}
