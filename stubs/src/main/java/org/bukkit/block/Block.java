// Stand-in for the Bukkit server API: only what Aeron and its example call.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {

	private final World world;
	private final String position;

	public Block(World world, String position) {
		this.world = world;
		this.position = position;
	}

	public Material getType() {
		return world.getType(position);
	}

	public void setType(Material type) {
		world.setType(position, type);
	}
}
