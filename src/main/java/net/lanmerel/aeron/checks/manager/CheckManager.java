/*
 * Registers a fixed set of checks, initializes them, and runs each enabled one against an event,
 * summing violation levels into a plain total and an auto-ban weighted total. The Enabled, AutoBan
 * and AutoBanVL settings are read from config by check name on every call. Until init runs the
 * list is empty and check returns zeros.
 */
package net.lanmerel.aeron.checks.manager;

import java.util.ArrayList;
import java.util.List;

import net.lanmerel.aeron.Aeron;
import net.lanmerel.aeron.checks.Check;
import net.lanmerel.aeron.checks.combat.Frequency;
import net.lanmerel.aeron.checks.combat.Improbable;
import net.lanmerel.aeron.checks.combat.NoSwing;
import net.lanmerel.aeron.checks.combat.Reach;
import net.lanmerel.aeron.checks.combat.Swing;
import net.lanmerel.aeron.checks.movement.Speed;
import net.lanmerel.aeron.checks.movement.Velocity;
import net.lanmerel.aeron.checks.other.ClientCommand;
import net.lanmerel.aeron.events.Event;
import net.lanmerel.aeron.utils.api.API;

public class CheckManager {

    private API api;
    private List<Check> checks = new ArrayList<Check>();

    public CheckManager(API api) {
        this.api = api;
    }

    /**
     * Appends on each call, so a second call registers every check twice and doubles their scores.
     */
    public void init() {
        checks.add(new Frequency());
        checks.add(new Reach());
        checks.add(new NoSwing());
        checks.add(new Improbable());
        checks.add(new Swing());
        checks.add(new Speed());
        checks.add(new Velocity());
        checks.add(new ClientCommand());

        for (Check c : this.checks) {
            c.init();
        }
    }

    public List<Check> getChecks() {
        return this.checks;
    }



    public API getAPI() {
        return api;
    }

    public static enum Severity {
        MINOR, NORMAL, SEVERE
    }

    /**
     * Returns {violation sum, sum of violation times AutoBanVL for checks with AutoBan on}; e.g.
     * violations 2 and 1, with AutoBanVL 5 on the first only, give {3, 10}. Any exception yields
     * {0, 0}, discarding scores already gathered.
     */
    public double[] check(Event e) {
        try {

            double vL = 0;
            double autoBanVL = 0;

            for (Check c : this.checks) {
                if (api.getConfig().getBooleanValue(c.getName() + ".Enabled")) {
                    double violation = c.check(e);
                    // Zero or negative results add nothing and are not logged.
                    if (violation > 0) {
                        vL += violation;
                        Aeron.getAPI().getLogger().log("aeron.log", e.getData().getPlayer().getName() + " failed check " + c.getName() + " VL " + violation + "\n", true);
                        if (api.getConfig().getBooleanValue(c.getName() + ".AutoBan")) {
                            autoBanVL += api.getConfig().getDoubleValue(c.getName() + ".AutoBanVL") * violation;
                        }
                    }
                }
            }

            return new double[] {vL, autoBanVL};
        } catch (Exception ex) {
            ex.printStackTrace();
            return new double[] {0, 0};
        }
    }
}
