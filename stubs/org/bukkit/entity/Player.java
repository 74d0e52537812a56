// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
	String name;
	boolean op;
	public Inventory open;

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * Returns the op flag for every permission, whereas Bukkit checks the player's actual
	 * permissions.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		Server.print("[" + name + "] " + message);
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		Server.print("[" + name + "] opens " + inventory);
	}

	public void closeInventory() {
		open = null;
	}

	public void kickPlayer(String reason) {
		Bukkit.getServer().players.remove(this);
		sendMessage("kicked: " + reason);
	}
}
