// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	public String name;
	Config config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String command, String[] args) {
		return false;
	}

	/**
	 * A plain named logger, without the plugin-name prefix Bukkit's PluginLogger adds.
	 */
	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	File configFile() {
		return new File("plugins/" + name + "/config.yml");
	}

	/**
	 * Reads only the data folder's file. Bukkit's getConfig also sets defaults from the config.yml
	 * inside the plugin jar.
	 */
	public Config getConfig() {
		if (config == null) {
			config = new Config();
			if (configFile().exists()) {
				try (FileReader reader = new FileReader(configFile())) {
					config.values = new Yaml().load(reader);
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
		}
		return config;
	}

	public void saveConfig() {
		getConfig();
		configFile().getParentFile().mkdirs();
		try (FileWriter writer = new FileWriter(configFile())) {
			new Yaml().dump(config.values, writer);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	// The config's values; a path such as ModPanel.muted is one key.
	public static class Config {
		Map<String, Object> values = new LinkedHashMap<String, Object>();

		public boolean getBoolean(String path) {
			return Boolean.TRUE.equals(values.get(path));
		}

		public void set(String path, Object value) {
			values.put(path, value);
		}
	}
}
