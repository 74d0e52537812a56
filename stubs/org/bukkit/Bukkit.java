// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Server getPluginManager() {
		return server;
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static List<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static Player getPlayer(String name) {
		for (Player player : server.players) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		return null;
	}

	public static CommandSender getConsoleSender() {
		return new CommandSender();
	}

	/**
	 * Only commands listed in plugin.yml run, through this plugin. Bukkit would execute other
	 * lines; here they are just printed.
	 */
	public static boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		if (((Map<?, ?>) server.description.get("commands")).containsKey(words[0])) {
			return server.plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		Server.print("server command: " + line);
		return false;
	}
}
