// Stand-in for the Bukkit server API: only what Aeron and its example call.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/** A plug-in whose data folder is plugins/<its class name>, holding its config.yml. */
public abstract class JavaPlugin implements Plugin, CommandExecutor {

	private FileConfiguration config;

	/**
	 * This is the class's simple name here, where Bukkit takes the name from plugin.yml.
	 */
	public String getName() {
		return getClass().getSimpleName();
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public File getDataFolder() {
		return new File("plugins", getName());
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = FileConfiguration.load(new File(getDataFolder(), "config.yml"));
	}

	public void saveConfig() {
		getConfig().save(new File(getDataFolder(), "config.yml"));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
