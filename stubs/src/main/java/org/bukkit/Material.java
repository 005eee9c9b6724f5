// Stand-in for the Bukkit server API: only what Aeron and its example call.
package org.bukkit;

public enum Material {
	AIR(false), STONE(true), ENDER_PEARL(false);

	private final boolean solid;

	Material(boolean solid) {
		this.solid = solid;
	}

	public boolean isSolid() {
		return solid;
	}
}
