// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private final File configFile = new File("plugins/" + Bukkit.getServer().description.get("name"), "config.yml");
	private FileConfiguration config;

	{
		// Loads the configuration while the plugin is being built; Bukkit's JavaPlugin loads it on
		// the first getConfig call.
		reloadConfig();
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

	public Logger getLogger() {
		return Bukkit.getServer().getLogger();
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		try {
			config.save(configFile);
		} catch (IOException e) {
			getLogger().severe("Could not save " + configFile);
		}
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
		config.defaults.putAll(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
	}
}
