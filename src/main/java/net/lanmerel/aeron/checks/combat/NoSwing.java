/*
 * Looks for hits without an arm swing. A BUKKITHIT less than 1500 ms old that comes more than 2000
 * ms after the last recorded SWING scores 1 at SEVERE.
 */
package net.lanmerel.aeron.checks.combat;

import net.lanmerel.aeron.checks.Check;
import net.lanmerel.aeron.checks.manager.CheckManager;
import net.lanmerel.aeron.config.values.Config;
import net.lanmerel.aeron.events.Event;
import net.lanmerel.aeron.events.event.CombatEvent;

public class NoSwing extends Check {
	
	public NoSwing() {
		super("NoSwing");
	}
	
	public void init() {
		config.add(new Config(name, "AutoBan", "true"));
		config.add(new Config(name, "AutoBanVL", "0.2"));
		
		super.init();
	}

	public double check(Event e) {
		double vL = 0;
		
		if(e instanceof CombatEvent) {
			// Seeding with the current time makes a first hit look freshly swung rather than
			// measured against zero.
			if(e.getData().noSwingLastSwingTime == 0) {
				e.getData().noSwingLastSwingTime = System.currentTimeMillis();
			}
						
			if(((CombatEvent) e).getAction().equals(CombatEvent.FightAction.BUKKITHIT)) {
				// Events created more than 1500 ms from now, in either direction, are ignored.
				if(Math.abs(e.getTimeCreated() - System.currentTimeMillis()) < 1500) {
					if(Math.abs(e.getData().noSwingLastSwingTime - e.getTimeCreated()) > 2000) {
						vL += 1;
						
						e.getData().setDetectedHack("Kill Aura");
						e.getData().setDetectedHackAttribute("Not Swinging Arm!");
						e.getData().setDetectedHackBanMessage("KILL_AURA_NO_SWING");
						
						e.getData().setLastSeverity(CheckManager.Severity.SEVERE);
					}
				}
			} 
			
			// Only SWING moves the reference: a swing at t = 0 and a hit at t = 2500 give a gap of
			// 2500, which scores 1.
			if(((CombatEvent) e).getAction().equals(CombatEvent.FightAction.SWING)) {
				e.getData().noSwingLastSwingTime = e.getTimeCreated();
			}
		}
		
		return vL;
	}
	
}
