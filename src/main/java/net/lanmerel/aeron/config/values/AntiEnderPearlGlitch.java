/*
 * Registers the AntiEnderPearlGlitch.Enabled setting with the default string "true".
 */
package net.lanmerel.aeron.config.values;

public class AntiEnderPearlGlitch extends Config {

	public AntiEnderPearlGlitch() {
		super("AntiEnderPearlGlitch", "Enabled", "true");
	}

}
