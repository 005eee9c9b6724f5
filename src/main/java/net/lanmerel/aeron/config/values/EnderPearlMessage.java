/*
 * Declares AntiEnderPearlGlitch.Message, where & in the text marks color codes.
 */
package net.lanmerel.aeron.config.values;

public class EnderPearlMessage extends Config {

	public EnderPearlMessage() {
		super("AntiEnderPearlGlitch", "Message", "&cSorry! &7You can't enderpearl to that location.");
	}

}
