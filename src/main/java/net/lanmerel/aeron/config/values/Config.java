/*
 * Holds one setting under a root section, starting from a default value, and writes changes back
 * to the plugin config.
 */
package net.lanmerel.aeron.config.values;

import net.lanmerel.aeron.Aeron;

public class Config {

	private final String root;
	private final String name;
	private Object value;

	public Config(String root, String name, Object defaultValue) {
		this.name = name;
		this.root = root;
		this.value = defaultValue;
	}

	public Object getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public void setValue(String path, Object value) {
		this.value = value;
		// The key is root.name, so AutoBan and Delay give AutoBan.Delay; a null value throws at
		// toString.
		Aeron.getAPI().getConfig().writeValue(root + "." + name, this.value.toString());
	}

	public String getRoot() {
		return root;
	}

}
