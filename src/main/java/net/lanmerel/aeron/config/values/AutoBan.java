/*
 * Declares the AutoBan.Enabled setting, defaulting to the string "false".
 */
package net.lanmerel.aeron.config.values;

public class AutoBan extends Config {

	public AutoBan() {
		super("AutoBan", "Enabled", "false");
	}

}
