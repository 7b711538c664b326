// Stand-in for the Bukkit API, written from KitPvP's calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/**
 * Unlike a Bukkit player, records every message it is sent.
 */
public class Player extends Entity implements CommandSender {

	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<String> messages = new ArrayList<String>();
	private boolean op;
	private double health = 20;
	private int foodLevel = 20;
	private int totalExperience;
	private int level;
	private float exp;
	private Inventory openInventory;

	// Puts the player online at that place
	public Player(String name, Location at){
		super(at);
		this.name = name;
		Bukkit.getOnlinePlayers().add(this);
	}

	public String getName(){
		return name;
	}

	public PlayerInventory getInventory(){
		return inventory;
	}

	/**
	 * Does nothing here, while Bukkit resends the inventory to the client.
	 */
	public void updateInventory(){
	}

	public void sendMessage(String message){
		messages.add(message);
	}

	// What the player was sent, in order
	public List<String> getMessages(){
		return messages;
	}

	public boolean hasPermission(String permission){
		// Every permission follows op here, unlike Bukkit, where each permission's default
		// decides.
		return op;
	}

	public void setOp(boolean op){
		this.op = op;
	}

	public Location getEyeLocation(){
		Location eye = getLocation();
		eye.setY(eye.getY() + 1.62);
		return eye;
	}

	public double getHealth(){
		return health;
	}

	public void setHealth(double health){
		this.health = health;
	}

	public int getFoodLevel(){
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel){
		this.foodLevel = foodLevel;
	}

	public int getTotalExperience(){
		return totalExperience;
	}

	public void setTotalExperience(int totalExperience){
		this.totalExperience = totalExperience;
	}

	public int getLevel(){
		return level;
	}

	public void setLevel(int level){
		this.level = level;
	}

	// The experience bar, from 0 to 1
	public float getExp(){
		return exp;
	}

	public void setExp(float exp){
		this.exp = exp;
	}

	public void openInventory(Inventory inventory){
		openInventory = inventory;
	}

	public void closeInventory(){
		openInventory = null;
	}

	public Inventory getOpenInventory(){
		return openInventory;
	}

	// A command ("/...") goes to the plug-ins as a PlayerCommandPreprocessEvent, then runs unless it was cancelled
	public void chat(String message){
		// Text without a slash is dropped here, while Bukkit would send it as chat.
		if(message.startsWith("/")){
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
			Bukkit.getPluginManager().callEvent(event);
			if(!event.isCancelled()){
				Bukkit.dispatchCommand(this, message.substring(1));
			}
		}
	}

}
