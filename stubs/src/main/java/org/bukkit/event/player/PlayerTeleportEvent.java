// Stand-in for the Bukkit server API: only what Aeron and its example call.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerTeleportEvent extends PlayerMoveEvent implements Cancellable {

	private boolean cancelled;

	public PlayerTeleportEvent(Player player, Location from, Location to) {
		super(player, from, to);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
