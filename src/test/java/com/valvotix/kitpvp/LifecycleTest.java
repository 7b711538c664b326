/*
 * Checks the plug-in's enable and disable against files written before start, as if left by an
 * earlier run. The @BeforeAll hook writes a config.yml listing open and closed, an enabled open
 * arena with a spawn and a disabled closed one, then starts the server. One test checks the
 * defaults the start adds and that only the enabled arena gets a game; the other that disabling
 * gives setup builders and players in a game their saved state back.
 */
package com.valvotix.kitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valvotix.kitpvp.manager.GameManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Jobs 1 and 2: the plug-in's start, with two arenas from an earlier run, and its stop
class LifecycleTest extends ServerTest {

	static void write(String path, String text) throws IOException {
		File file = new File("plugins/KitPvP", path);
		// Parent folders are created so paths under arenas/ work on an empty tree.
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
	}

	@BeforeAll
	static void startWithTwoArenas() throws Exception {
		delete(new File("plugins"));
		write("config.yml", "arenas: [open, closed]\n");
		write("arenas/open.yml", "enabled: true\nspawn: {world: open, x: 0.5, y: 65.0, z: 0.5}\n");
		// closed has no spawn, so only open can start, yet its world is still loaded on start, as
		// the first test checks.
		write("arenas/closed.yml", "enabled: false\n");
		start();
	}

	@Test
	void startWritesDefaultsAndStartsEnabledArenas(){
		FileConfiguration config = file("config.yml");
		assertEquals(Collections.emptyList(), config.getList("kits"));
		assertEquals(Arrays.asList("open", "closed"), config.getList("arenas"));
		assertEquals(Arrays.asList("kitpvp"), config.getList("commandWhitelist"));
		assertTrue(config.getBoolean("damageText"));
		assertEquals(Collections.emptyList(), config.getList("selectionMenu"));
		assertTrue(new File("plugins/KitPvP/arenas").isDirectory() && new File("plugins/KitPvP/kits").isDirectory());
		assertNotNull(Bukkit.getWorld("closed"));
		assertEquals(Bukkit.getWorld("open"), GameManager.getGameByID("open").getSpawnLocation().getWorld());
		assertNull(GameManager.getGameByID("closed"));
	}

	@Test
	void stopGivesBuildersAndPlayersTheirStateBack(){
		Player builder1 = player("builder1", true), builder2 = player("builder2", true), p = player("p", false);
		for(Player each : Arrays.asList(builder1, builder2, p)){
			each.getInventory().setItem(5, new ItemStack(Material.DIAMOND));
		}
		builder1.chat("/kitpvp setup closed");
		// Both builders are in setup of the same arena, so the stop must give each of them back,
		// not one per arena.
		builder2.chat("/kitpvp setup closed");
		p.chat("/kitpvp join open");
		Bukkit.getPluginManager().disablePlugin(Main.getPlugin());
		said(p, "Server reloading!");
		for(Player each : Arrays.asList(builder1, builder2, p)){
			assertEquals(lobby, each.getWorld());
			assertEquals(Material.DIAMOND, each.getInventory().getItem(5).getType());
		}
	}

}
