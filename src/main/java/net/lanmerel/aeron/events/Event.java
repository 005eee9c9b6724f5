package net.lanmerel.aeron.events;

import net.lanmerel.aeron.data.PlayerData;

/**
 * Something one player did, queued on that player's data and checked when the queue is read.
 */
public class Event {

	private PlayerData data;
	/**
	 * Milliseconds, compared with timeSinceLastTeleport and other times in the same clock.
	 */
	private long timeCreated;

	public Event(PlayerData data, long timeCreated) {
		this.data = data;
		this.timeCreated = timeCreated;
	}

	public PlayerData getData() {
		return data;
	}

	public long getTimeCreated() {
		return timeCreated;
	}

}
