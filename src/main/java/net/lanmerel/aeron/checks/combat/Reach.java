/*
 * Scores hits that land from too far away. On a recent HIT against a known last target, it finds
 * the least horizontal distance between any recorded player position and any recorded target
 * position. Distance beyond MaxReachDistance is added to reachBuffer, and a hit within range
 * decays the buffer by 0.8. Once the buffer passes 3, the excess is returned and severity is set
 * from the last reach distance.
 */
package net.lanmerel.aeron.checks.combat;

import net.lanmerel.aeron.Aeron;
import net.lanmerel.aeron.checks.Check;
import net.lanmerel.aeron.checks.manager.CheckManager;
import net.lanmerel.aeron.config.values.Config;
import net.lanmerel.aeron.events.Event;
import net.lanmerel.aeron.events.event.CombatEvent;
import net.lanmerel.aeron.events.event.MovementEvent;

import org.bukkit.Location;

public class Reach extends Check {
	
	public Reach() {
		super("Reach");
	}
	
	public void init() {
		config.add(new Config(name, "AutoBan", "true"));
		config.add(new Config(name, "AutoBanVL", "0.19"));
		config.add(new Config(name, "MaxReachDistance", "3.4"));
		
		super.init();
	}

	public double check(Event e) {
		double vL = 0;
		
		if(e instanceof CombatEvent) {
			if(e.getData().getLastTarget() != null) {
				// Events created 1000 ms or more from now are skipped.
				if(Math.abs(e.getTimeCreated() - System.currentTimeMillis()) < 1000) {		
					if(((CombatEvent) e).getAction().equals(CombatEvent.FightAction.HIT)) {
						double reachDistance = getLeastReachDistance(((CombatEvent) e).getPlayerRecording(), ((CombatEvent) e).getTargetRecording());
						
						double maxReach = Aeron.getAPI().getConfig().getDoubleValue(name + ".MaxReachDistance");
						
						if(reachDistance > maxReach) {
							// Example: a reach of 3.9 against 3.4 adds 0.5.
							e.getData().reachBuffer += Math.abs(reachDistance - maxReach);
						} else {
							e.getData().reachBuffer *= 0.8;
						}
						
						e.getData().setLastReachDistance(reachDistance);
					}
				}
			}
		}
		
		// This runs on every event type. Resetting to 2.8 means 0.2 more excess flags again.
		if(e.getData().reachBuffer > 3) {
			// A buffer of 3.5 yields 0.5. Severity follows: over 6 is SEVERE, 5 to 6 is NORMAL,
			// under 5 is MINOR.
			vL += Math.abs(3 - e.getData().reachBuffer);
			
			if(e.getData().getLastReachDistance() > 6) {
				e.getData().setLastSeverity(CheckManager.Severity.SEVERE);
			} if(e.getData().getLastReachDistance() <= 6) {
				e.getData().setLastSeverity(CheckManager.Severity.NORMAL);
			} if(e.getData().getLastReachDistance() < 5) {
				e.getData().setLastSeverity(CheckManager.Severity.MINOR);
			}
		
			e.getData().setDetectedHack("Kill Aura");
			e.getData().setDetectedHackAttribute("Reach");
			e.getData().setDetectedHackBanMessage("KILL_AURA_REACH");
			
			e.getData().reachBuffer = 2.8;
		}
		
		return vL;
	}
	
	public double getLeastReachDistance(MovementEvent[] playerRecording, MovementEvent[] targetRecording) {
		// 999 marks "no pair seen". If every entry is null, 0 is returned, which stays under the
		// default maximum of 3.4.
		double leastReach = 999;
		
		// Every player sample is paired with every target sample, not only those at the same
		// moment, so the closest approach in the recordings counts.
		for(MovementEvent m1 : playerRecording) {
			for(MovementEvent m2 : targetRecording) {
				if(m1 != null) {
					if(m2 != null) {
						// Flatten both positions to Y = 0 so only the horizontal distance is compared
						Location pLocation = m1.getTo().clone().add(0, -m1.getTo().getY(), 0);
						Location tLocation = m2.getTo().clone().add(0, -m2.getTo().getY(), 0);
						
						double dist = pLocation.distance(tLocation);
						
						if(dist < leastReach) {
							leastReach = dist;
						}
					}
				}
			}
		}
		
		if(leastReach != 999) {
			return leastReach;
		} else {
			return 0;
		}
	}
	
}
