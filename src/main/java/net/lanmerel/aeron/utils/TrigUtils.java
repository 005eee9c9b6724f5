package net.lanmerel.aeron.utils;

import org.bukkit.Location;

public class TrigUtils {

	/**
	 * Brings an angle in degrees into [-180, 180).
	 */
	public static float wrapAngleTo180_float(float value) {
		// Java's % keeps the sign, so -450 becomes -90 and 190 stays 190 until the step below
		// turns it into -170.
		value %= 360;
		if(value >= 180) {
			value -= 360;
		} if(value < -180) {
			value += 360;
		}
		return value;
	}

	/**
	 * The yaw a player at from has when looking at to: 0 faces +Z and 90 faces -X, in [-180, 180).
	 */
	public static float getDirection(Location from, Location to) {
		// atan2 of (-dx, dz): a target straight along +Z gives 0, and one straight along -X gives
		// 90.
		return wrapAngleTo180_float((float) Math.toDegrees(Math.atan2(from.getX() - to.getX(), to.getZ() - from.getZ())));
	}

}
