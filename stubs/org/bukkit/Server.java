// Stand-in for a Minecraft server running Bukkit, driven from console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public List<Player> players = new ArrayList<Player>();
	List<Listener> listeners = new ArrayList<Listener>();
	Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
	JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		server.plugin = (JavaPlugin) Class.forName((String) server.description.get("main")).newInstance();
		server.plugin.name = (String) server.description.get("name");
		server.plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.equals("stop")) {
			try {
				server.run(line);
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
		server.plugin.onDisable();
	}

	void run(String line) throws Exception {
		String[] words = line.split(" ");
		Player player = Bukkit.getPlayer(words[0].replaceAll(":$", ""));
		if (words[0].equals("join")) {
			players.add(new Player(words[1], line.endsWith(" op")));
		} else if (words[0].endsWith(":")) {
			String text = line.substring(words[0].length() + 1);
			if (text.startsWith("/")) {
				Bukkit.dispatchCommand(player, text.substring(1));
				return;
			}
			PlayerChatEvent event = new PlayerChatEvent(player, text);
			fire(event);
			if (!event.isCancelled()) {
				for (Player p : players) {
					p.sendMessage("<" + player.getDisplayName() + "> " + text);
				}
			}
		} else if (line.matches("\\S+ click \\d+")) {
			fire(new InventoryClickEvent(player, player.open, Integer.parseInt(words[2])));
		} else {
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line);
		}
	}

	/**
	 * Calls handlers whose parameter is exactly the event's class, in registration order, without
	 * Bukkit's EventPriority ordering.
	 */
	void fire(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
					method.invoke(listener, event);
				}
			}
		}
	}

	public static void print(String text) {
		System.out.println(text.replaceAll("§.", ""));
	}

	/**
	 * The plugin argument is ignored, whereas Bukkit's PluginManager ties each listener to its
	 * plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public List<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players);
	}
}
