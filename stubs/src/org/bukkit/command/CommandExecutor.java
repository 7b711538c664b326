// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);

}
