/*
 * Declares core.TPSDisable with the string default "15".
 */
package net.lanmerel.aeron.config.values;

public class TPSDisable extends Config {

	public TPSDisable() {
		super("core", "TPSDisable", "15");
	}

}
