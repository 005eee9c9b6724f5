/*
 * Scores how hard each landed hit should have been to aim. Movement events that are not flying
 * record the last nonzero yaw change in aimbotDelta. Each HIT compares the yaw toward the target
 * with the stored lastYaw. Hits that follow a turn of at least 10 and miss the target direction by
 * at most 15 add a difficulty score to aimbotBuffer. Once hits outnumber twice the stored CPS, the
 * buffer becomes a violation level.
 */
package net.lanmerel.aeron.checks.combat;

import net.lanmerel.aeron.checks.Check;
import net.lanmerel.aeron.checks.manager.CheckManager;
import net.lanmerel.aeron.config.values.Config;
import net.lanmerel.aeron.events.Event;
import net.lanmerel.aeron.events.event.CombatEvent;
import net.lanmerel.aeron.events.event.MovementEvent;
import net.lanmerel.aeron.utils.TrigUtils;

public class Improbable extends Check {
	
	public Improbable() {
		super("Improbable");
	}

	public void init() {
		config.add(new Config(name, "AutoBan", "true"));
		config.add(new Config(name, "AutoBanVL", "0.32"));
		
		super.init();
	}

	public double check(Event e) {
		double vL = 0;
						
		if(e instanceof MovementEvent) {
			if(!((MovementEvent) e).isFlying()) {
				// Wrapping and then taking the absolute value folds yaw into 0 to 180, so turning
				// left or right by the same amount looks alike.
				double currentCamera = Math.abs(TrigUtils.wrapAngleTo180_float(((MovementEvent) e).getTo().getYaw()));
		        
				double delta = Math.abs(currentCamera - e.getData().aimbotLastCamera);
		        
		        // Skipping zero keeps aimbotDelta at the last real camera turn when the player
		        // holds still.
		        if(delta != 0) {
		        	e.getData().aimbotDelta = delta;
		        }
		        
		        e.getData().aimbotLastCamera = (float) currentCamera;
			}
		}
		
		if(e instanceof CombatEvent) {
			if(((CombatEvent) e).getTargetLocation() != null) {
				if(((CombatEvent) e).getAction().equals(CombatEvent.FightAction.BUKKITHIT)) {
					// BUKKITHIT only updates the timing fields; nothing in this method reads them
					// back.
					double currentDifference = Math.abs(e.getData().improbableLastBukkitHitTime - e.getTimeCreated());
					
					e.getData().improbableLastFullDifference = Math.abs(e.getData().improbableLastDifference - currentDifference);
					e.getData().improbableLastDifference = currentDifference;
					
					e.getData().improbableLastBukkitHitTime = e.getTimeCreated();
				}
				
				if(((CombatEvent) e).getAction().equals(CombatEvent.FightAction.HIT)) {
					e.getData().aimbotHits++;
					
					double theoreticalYaw = Math.abs(TrigUtils.getDirection(((CombatEvent) e).getPlayerLocation(), ((CombatEvent) e).getTargetLocation()));
					
					double actualYaw = Math.abs(TrigUtils.wrapAngleTo180_float(e.getData().lastYaw));
					
					double difference = Math.abs(theoreticalYaw - actualYaw);
					
					double targetSpeed = Math.abs(((CombatEvent) e).getTarget().xSpeed) + Math.abs(((CombatEvent) e).getTarget().zSpeed);

					boolean shouldCheck = true;
					
					if(e.getData().aimbotDelta < 10) {
						shouldCheck = false;
					} if(difference > 15) {
						shouldCheck = false;
					}
					
					// Example: aimbotDelta 20, difference 5 and targetSpeed 0.1 give 20 * 25 +
					// 0.25 * 30 = 507.5.
					double difficulty = (e.getData().aimbotDelta * Math.abs(difference - 30)) + (((targetSpeed + 0.15) * 30));
					
					if(shouldCheck) {
						e.getData().aimbotBuffer += difficulty;
						
						// aimbotHits counts every HIT that has a target, checked or not. With CPS
						// still 0, the first checked hit passes this test.
						if(e.getData().aimbotHits > e.getData().getCPS() * 2) {
							// Below 1000 the buffer yields 0; otherwise it is halved to a
							// thousandth and then doubled. 1500 gives 3 (NORMAL) and 2500 gives 5
							// (SEVERE). The buffer and hit count reset even when the result is 0.
							vL += (e.getData().aimbotBuffer / 1000);
							
							if(vL < 1) {
								vL = 0;
							}
							
							vL *= 2;
							
							e.getData().setDetectedHack("Kill Aura");
							e.getData().setDetectedHackAttribute("Improbable");
							e.getData().setDetectedHackBanMessage("KILL_AURA_IMPROBABLE");
							
							e.getData().lastSeverity = CheckManager.Severity.SEVERE;
						
							if(vL < 5) {
								e.getData().lastSeverity = CheckManager.Severity.NORMAL;
							} 
							
							if(vL < 2) {
								e.getData().lastSeverity = CheckManager.Severity.MINOR;
							}
							
							e.getData().aimbotBuffer = 0;
							e.getData().aimbotHits = 0;
						}
					}
				}
			}
		}
		
		return vL;
	}
	
}
