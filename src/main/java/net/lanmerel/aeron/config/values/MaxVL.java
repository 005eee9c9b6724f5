/*
 * Declares core.MaxVL with the string default "10", unlike the integer AutoBan.MaxVL.
 */
package net.lanmerel.aeron.config.values;

public class MaxVL extends Config {

	public MaxVL() {
		super("core", "MaxVL", "10");
	}

}
