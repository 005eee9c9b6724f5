// Stand-in for the Bukkit server API: only what Aeron and its example call.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender, OfflinePlayer {

	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<String> permissions = new HashSet<String>();
	private final List<String> messages = new ArrayList<String>();
	private String kickMessage;

	public Player(String name, Location location, String... permissions) {
		super(location);
		this.name = name;
		for (String permission : permissions) {
			this.permissions.add(permission);
		}
	}

	public String getName() {
		return name;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	/** Disconnects the player: the server drops it and hands out its quit event. */
	public void kickPlayer(String message) {
		kickMessage = message;
		Bukkit.getServer().quit(this);
		// Only the quit event fires here, while a Bukkit server first fires a PlayerKickEvent that
		// a listener can cancel.
		Bukkit.getServer().getPluginManager().callEvent(new PlayerQuitEvent(this));
	}

	public String getKickMessage() {
		return kickMessage;
	}
}
