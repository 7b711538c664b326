// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.block;

public class BlockState {
}
