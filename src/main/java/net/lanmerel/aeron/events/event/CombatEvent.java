/*
 * Captures one combat-related input from a player as a timestamped event. At construction it
 * snapshots the player's recording and last position and, when known, those of the player's last
 * target. Construction also updates shared PlayerData state: it keeps the last-target link current
 * and stamps the swing time. The entity-use packet handler compares against that swing time when
 * deciding whether a packet counts as a hit.
 */
package net.lanmerel.aeron.events.event;

import net.lanmerel.aeron.data.PlayerData;
import net.lanmerel.aeron.events.Event;

import org.bukkit.Location;

public class CombatEvent extends Event {

	private PlayerData player;
	private PlayerData target;

	/**
	 * BUKKITHIT comes from server damage events, HIT from entity-use packets, SWING from arm
	 * animation packets, and the click kinds from interact events.
	 */
	public enum FightAction {
		BUKKITHIT, HIT, SWING, RIGHTCLICK, LEFTCLICK;
	}

	private FightAction action;

	private MovementEvent[] playerRecording;
	private MovementEvent[] targetRecording;

	private Location playerLocation;
	private Location targetLocation;

	public CombatEvent(PlayerData data, PlayerData target, FightAction action) {
		super(data, System.currentTimeMillis());
		this.player = data;
		this.target = target;
		this.action = action;
		// A known target replaces the last target; a targetless HIT or BUKKITHIT clears it, while
		// targetless swings and clicks keep the previous one.
		if (this.target != null) {
			data.setLastTarget(this.target);
		} else if (action.equals(FightAction.HIT) || action.equals(FightAction.BUKKITHIT)) {
			data.setLastTarget(null);
		}

		if (action.equals(FightAction.SWING)) {
			data.lastSwingTime = System.currentTimeMillis();
		}

		setPlayerRecording(data.getRecording());
		setPlayerLocation(new Location(data.lastWorld, data.lastX, data.lastY, data.lastZ, data.lastYaw, data.lastPitch));

		// Reads the last target rather than the target argument, so a swing that follows a hit
		// still records the earlier opponent's data.
		if (data.getLastTarget() != null) {
			setTargetRecording(data.getLastTarget().getRecording());
			PlayerData t = data.getLastTarget();
			setTargetLocation(new Location(t.lastWorld, t.lastX, t.lastY, t.lastZ, t.lastYaw, t.lastPitch));
		}
	}

	public PlayerData getPlayer() {
		return player;
	}

	public void setPlayer(PlayerData player) {
		this.player = player;
	}

	public PlayerData getTarget() {
		return target;
	}

	public void setTarget(PlayerData target) {
		this.target = target;
	}

	public FightAction getAction() {
		return action;
	}

	public void setAction(FightAction action) {
		this.action = action;
	}

	public MovementEvent[] getPlayerRecording() {
		return playerRecording;
	}

	public void setPlayerRecording(MovementEvent[] playerRecording) {
		this.playerRecording = playerRecording;
	}

	public MovementEvent[] getTargetRecording() {
		return targetRecording;
	}

	public void setTargetRecording(MovementEvent[] targetRecording) {
		this.targetRecording = targetRecording;
	}

	public Location getPlayerLocation() {
		return playerLocation;
	}

	public void setPlayerLocation(Location playerLocation) {
		this.playerLocation = playerLocation;
	}

	public Location getTargetLocation() {
		return targetLocation;
	}

	public void setTargetLocation(Location targetLocation) {
		this.targetLocation = targetLocation;
	}

}
