// Stand-in for the Bukkit server API: only what Aeron and its example call.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {

	private final List<Entity> entities = new ArrayList<Entity>();
	private final Map<String, Material> blocks = new HashMap<String, Material>();

	/**
	 * Returns the live list that each new Entity joins, where Bukkit builds a new list on each
	 * call.
	 */
	public List<Entity> getEntities() {
		return entities;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x + "," + y + "," + z);
	}

	public Material getType(String position) {
		Material type = blocks.get(position);
		return type == null ? Material.AIR : type;
	}

	public void setType(String position, Material type) {
		blocks.put(position, type);
	}
}
