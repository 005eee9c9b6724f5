package net.lanmerel.aeron.config.values;

/**
 * The doubled quote in the default text is deliberate. It is shown as a single apostrophe once the
 * config file is read back.
 */
public class EnderPearlMessage extends Config {

	public EnderPearlMessage() {
		super("AntiEnderPearlGlitch", "Message", "&cSorry! &7You can''t enderpearl to that location.");
	}

}
