// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String permission);

}
