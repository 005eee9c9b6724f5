package net.lanmerel.aeron.events.event;

import net.lanmerel.aeron.data.PlayerData;
import net.lanmerel.aeron.events.Event;

import org.bukkit.Location;

/**
 * One move of a player. A flying move comes from a FLYING packet and has no positions.
 */
public class MovementEvent extends Event {

	private Location from;
	private Location to;
	private boolean flying;

	public MovementEvent(PlayerData data, Location from, Location to, boolean flying) {
		// Stamped when the packet arrives, not when the queue is read, so a queued move keeps its
		// own time.
		super(data, System.currentTimeMillis());
		this.from = from;
		this.to = to;
		// readQueue and Speed read from and to only when flying is false.
		this.flying = flying;
	}

	public Location getFrom() {
		return from;
	}

	public Location getTo() {
		return to;
	}

	public boolean isFlying() {
		return flying;
	}

}
