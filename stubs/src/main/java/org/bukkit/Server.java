// Stand-in for the Bukkit server API: only what Aeron and its example call.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final List<Player> players = new ArrayList<Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final BanList banList = new BanList();

	/**
	 * A fixed text in this stub, where Bukkit reports the running server's version.
	 */
	public String getVersion() {
		return "stand-in (MC: 1.20.4)";
	}

	public void join(Player player) {
		players.add(player);
	}

	public void quit(Player player) {
		players.remove(player);
	}

	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public BanList getBanList(BanList.Type type) {
		return banList;
	}
}
