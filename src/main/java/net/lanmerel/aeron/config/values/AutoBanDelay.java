/*
 * Declares the AutoBan.Delay setting, whose default is the string "15".
 */
package net.lanmerel.aeron.config.values;

public class AutoBanDelay extends Config {

	public AutoBanDelay() {
		super("AutoBan", "Delay", "15");
	}

}
