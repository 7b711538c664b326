// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.event;

public interface Listener {
}
