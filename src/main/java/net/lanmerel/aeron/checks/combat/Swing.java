/*
 * Flags arm swings that keep pointing at a nearby target. On a SWING after a turn of more than 10
 * since the last checked swing, with the target under 4 blocks away, aim within 30 of the target
 * direction adds 10 to swingBuffer, and a wider miss halves it. When the buffer passes CPS × 50,
 * the swing scores 2 at NORMAL and the buffer restarts at 250.
 */
package net.lanmerel.aeron.checks.combat;

import net.lanmerel.aeron.checks.Check;
import net.lanmerel.aeron.checks.manager.CheckManager;
import net.lanmerel.aeron.config.values.Config;
import net.lanmerel.aeron.events.Event;
import net.lanmerel.aeron.events.event.CombatEvent;
import net.lanmerel.aeron.utils.TrigUtils;

public class Swing extends Check {
	
	public Swing() {
		super("Swing");
	}

	public void init() {
		config.add(new Config(name, "AutoBan", "true"));
		config.add(new Config(name, "AutoBanVL", "0.15"));
		
		super.init();
	}

	public double check(Event e) {
		double vL = 0;
		
		if(e instanceof CombatEvent) {
			if(((CombatEvent) e).getAction().equals(CombatEvent.FightAction.SWING)){
	            double playerYaw = Math.abs(TrigUtils.wrapAngleTo180_float(((CombatEvent) e).getPlayerLocation().getYaw()));

	            // swingLastCamera changes only at the end of the in-range branch, so swings with
	            // no target, or one farther away, leave the reference yaw as it was.
	            if(Math.abs(playerYaw - e.getData().swingLastCamera) > 10) {
	                if(((CombatEvent) e).getTargetLocation() != null) {
	                	if(((CombatEvent) e).getTargetLocation().distance(((CombatEvent) e).getPlayerLocation()) < 4) {
		                	double shouldYaw = Math.abs(TrigUtils.getDirection(((CombatEvent) e).getPlayerLocation(), ((CombatEvent) e).getTargetLocation()));
		                
		                    double actualYaw = Math.abs(TrigUtils.wrapAngleTo180_float(((CombatEvent) e).getPlayerLocation().getYaw()));
		                    
		                    double difference = Math.abs(shouldYaw - actualYaw);
		                    
		                    if(difference < 30) {
		                    	e.getData().swingBuffer += 10;
		                    	
		                    	// With CPS 8 the limit is 400: from 0 it takes 41 aligned swings,
		                    	// and after a flag only 16 more. With CPS 0, every aligned swing
		                    	// flags.
		                    	if(e.getData().swingBuffer > e.getData().getCPS() * 2 * 25) {
		                    		e.getData().swingVL++;
		                    		e.getData().swingVL = 0;
		                    		
		                    		vL += 2;
		                    		
		                    		e.getData().setDetectedHack("Kill Aura");
		    						e.getData().setDetectedHackAttribute("Weird Swinging");
		    						e.getData().setDetectedHackBanMessage("KILL_AURA_SWING");
		    						
		    						e.getData().setLastSeverity(CheckManager.Severity.NORMAL);
		    						
		    						e.getData().swingBuffer = 250;
		                    	} else {
		                    		if(e.getData().swingVL > 0) {
		                    			e.getData().swingVL--;
		                    		}
		                    	}
		                    } else {
		                    	e.getData().swingVL = 0;
		                    	// A miss of 30 or more halves the buffer, for example from 300 to
		                    	// 150, so stray swings drain progress quickly.
		                    	e.getData().swingBuffer /= 2;
		                    }
		                    
		                    e.getData().swingLastCamera = actualYaw;
	                	}
	                }
	            }
			}
		}
		
		return vL;
	}
	
}
