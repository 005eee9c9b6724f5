/*
 * Counts attack clicks and turns them into a clicks-per-window score. Combat events build the
 * count, skipping hits within 100 ms of a right click. Every 21st movement event closes the
 * window: the count is stored as the CPS, any excess over MaxCPS is scored, and the counters
 * restart.
 */
package net.lanmerel.aeron.checks.combat;

import net.lanmerel.aeron.Aeron;
import net.lanmerel.aeron.checks.Check;
import net.lanmerel.aeron.checks.manager.CheckManager;
import net.lanmerel.aeron.config.values.Config;
import net.lanmerel.aeron.events.Event;
import net.lanmerel.aeron.events.event.CombatEvent;
import net.lanmerel.aeron.events.event.MovementEvent;

public class Frequency extends Check {
	
	public Frequency() {
		super("Frequency");
	}

	public void init() {
		config.add(new Config(name, "AutoBan", "true"));
		config.add(new Config(name, "AutoBanVL", "0.08"));
		config.add(new Config(name, "MaxCPS", "18"));
		
		super.init();
	}

	public double check(Event e) {
		double vL = 0;
				
		if(e instanceof CombatEvent) {
			// Seeding from the first combat event keeps the 100 ms gap from being measured against
			// a zero timestamp.
			if(e.getData().lastRightClickTime == 0) {
				e.getData().lastRightClickTime = e.getTimeCreated();
			}
			
			if(((CombatEvent) e).getAction().equals(CombatEvent.FightAction.HIT)) {
				if(Math.abs(e.getData().lastRightClickTime - e.getTimeCreated()) > 100) {
					if(e.getData().getPlayer().getInventory().getItemInHand() != null) {
						e.getData().clicks++;
					}
				}
			} 
			
			if(((CombatEvent) e).getAction().equals(CombatEvent.FightAction.RIGHTCLICK)) {
				e.getData().lastRightClickTime = e.getTimeCreated();
			}
		}
		
		if(e instanceof MovementEvent) {
			e.getData().cpsPackets++;
			
			// cpsPackets reaches 21 on the 21st movement event, and both counters are cleared
			// below whether or not the player is flagged.
			if(e.getData().cpsPackets > 20) {
				int maxCPS = Aeron.getAPI().getConfig().getIntegerValue(name + ".MaxCPS");
				
				e.getData().setCPS(e.getData().clicks);
				
				if(e.getData().clicks > maxCPS) {
					// Each click over the limit adds 4. With MaxCPS 18: 19 clicks give 4 (MINOR),
					// 22 give 16 (NORMAL) and 28 give 40 (SEVERE), since later tests overwrite
					// earlier ones.
					vL += Math.abs(e.getData().clicks - maxCPS) * 4;
					
					if(vL > 39) {
						e.getData().lastSeverity = CheckManager.Severity.SEVERE;
					} if(vL < 40) {
						e.getData().lastSeverity = CheckManager.Severity.NORMAL;
					} if(vL < 8) {
						e.getData().lastSeverity = CheckManager.Severity.MINOR;
					}
					
					e.getData().setDetectedHack("Auto Clicker [Type A] (Experimental)");
					e.getData().setDetectedHackAttribute(e.getData().getCPS() + " CPS");
					e.getData().setDetectedHackBanMessage("AUTO_CLICKER_" + e.getData().getCPS() + "_CPS");
				}
				
				e.getData().cpsPackets = 0;
				e.getData().clicks = 0;
			}
		}
		
		return vL;
	}
}
