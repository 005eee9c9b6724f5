/*
 * Scores a grounded move by how far its measure passes a configured limit. On a pass it records
 * the check name, the measured value, its ban tag and NORMAL severity on the player's data, which
 * the alert and ban messages later read. A subclass reuses this through the protected constructor
 * and by overriding measure. init must add the three settings before calling super.init.
 */
package net.lanmerel.aeron.checks.movement;

import net.lanmerel.aeron.Aeron;
import net.lanmerel.aeron.checks.Check;
import net.lanmerel.aeron.checks.manager.CheckManager;
import net.lanmerel.aeron.config.values.Config;
import net.lanmerel.aeron.events.Event;
import net.lanmerel.aeron.events.event.MovementEvent;

public class Speed extends Check {
	
	/**
	 * Name of the setting under this check's section, not the number itself; check reads the
	 * number through it.
	 */
	private String limit;
	private String defaultLimit;
	private String banMessage;
	
	public Speed() {
		this("Speed", "MaxSpeed", "0.8", "SPEED");
	}
	
	protected Speed(String name, String limit, String defaultLimit, String banMessage) {
		super(name);
		this.limit = limit;
		this.defaultLimit = defaultLimit;
		this.banMessage = banMessage;
	}
	
	public void init() {
		config.add(new Config(name, "AutoBan", "true"));
		config.add(new Config(name, "AutoBanVL", "0.2"));
		config.add(new Config(name, limit, defaultLimit));
		
		super.init();
	}

	/**
	 * Scores how far a grounded move goes past the limit; moves within 1000 ms of a teleport are
	 * skipped.
	 */
	public double check(Event e) {
		double vL = 0;
		
		if(e instanceof MovementEvent && !((MovementEvent) e).isFlying()) {
			// Only moves made more than 1000 ms after timeSinceLastTeleport are scored, so that
			// field is read here as a millisecond timestamp.
			if(e.getTimeCreated() - e.getData().timeSinceLastTeleport > 1000) {
				double distance = measure((MovementEvent) e);
				
				// Read on every call, so a reload applies from the next move.
				double max = Aeron.getAPI().getConfig().getDoubleValue(name + "." + limit);
				
				if(distance > max) {
					// Example: a 2-block sideways move against the default 0.8 adds 1.2.
					vL += distance - max;
					
					e.getData().setDetectedHack(name);
					e.getData().setDetectedHackAttribute(String.valueOf(distance));
					e.getData().setDetectedHackBanMessage(banMessage);
					e.getData().setLastSeverity(CheckManager.Severity.NORMAL);
				}
			}
		}
		
		return vL;
	}
	
	/**
	 * How far the move goes sideways.
	 */
	protected double measure(MovementEvent me) {
		return Math.hypot(me.getTo().getX() - me.getFrom().getX(), me.getTo().getZ() - me.getFrom().getZ());
	}
	
}
