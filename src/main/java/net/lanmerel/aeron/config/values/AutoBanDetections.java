/*
 * Declares AutoBan.MaxVL with an integer default of 5, not a string.
 */
package net.lanmerel.aeron.config.values;

public class AutoBanDetections extends Config {

	public AutoBanDetections() {
		super("AutoBan", "MaxVL", 5);
	}

}
