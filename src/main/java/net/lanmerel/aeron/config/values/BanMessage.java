/*
 * Declares AutoBan.BanMessage, whose default text carries a %reason% placeholder.
 */
package net.lanmerel.aeron.config.values;

public class BanMessage extends Config {

	public BanMessage() {
		super("AutoBan", "BanMessage", "[Aeron] Unfair Advantage (%reason%)");
	}

}
