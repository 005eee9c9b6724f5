/*
 * Reuses Speed's scoring with the MaxVelocity setting, default 0.6, and measures rise in height,
 * so a downward move scores 0 while the limit is positive.
 */
package net.lanmerel.aeron.checks.movement;

import net.lanmerel.aeron.events.event.MovementEvent;

public class Velocity extends Speed {
	
	public Velocity() {
		super("Velocity", "MaxVelocity", "0.6", "VELOCITY");
	}
	
	/**
	 * How far the move goes upwards.
	 */
	protected double measure(MovementEvent me) {
		return me.getTo().getY() - me.getFrom().getY();
	}
	
}
