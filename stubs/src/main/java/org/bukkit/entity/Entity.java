// Stand-in for the Bukkit server API: only what Aeron and its example call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

	private static int nextId;

	private final int entityId = ++nextId;
	private Location location;

	public Entity(Location location) {
		this.location = location;
		location.getWorld().getEntities().add(this);
	}

	public int getEntityId() {
		return entityId;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location.clone();
	}

	public void setLocation(Location location) {
		this.location = location;
	}
}
