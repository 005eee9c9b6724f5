/*
 * Declares core.ChecksPerTick with an integer default of 100, not a string.
 */
package net.lanmerel.aeron.config.values;

public class ChecksPerTick extends Config {

	public ChecksPerTick() {
		super("core", "ChecksPerTick", 100);
	}

}
