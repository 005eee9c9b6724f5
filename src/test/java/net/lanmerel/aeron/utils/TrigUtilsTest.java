/*
 * Checks TrigUtils against fixed numbers: wrapping an angle into the range from -180 up to but not
 * including 180, and the yaw that faces from one Location toward another at the same height,
 * compared within 1e-4.
 */
package net.lanmerel.aeron.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;

public class TrigUtilsTest {

	@Test
	public void wrapsAnglesInto180() {
		assertEquals(-170f, TrigUtils.wrapAngleTo180_float(190f));
		assertEquals(170f, TrigUtils.wrapAngleTo180_float(-190f));
		assertEquals(-180f, TrigUtils.wrapAngleTo180_float(180f));
		// 730 is two full turns (720) plus 10, so wrapping drops both turns and leaves 10.
		assertEquals(10f, TrigUtils.wrapAngleTo180_float(730f));
	}

	@Test
	public void directionIsTheYawFacingTheTarget() {
		Location from = new Location(null, 0, 64, 0);
		assertEquals(0f, TrigUtils.getDirection(from, new Location(null, 0, 64, 5)), 1e-4);
		assertEquals(90f, TrigUtils.getDirection(from, new Location(null, -5, 64, 0)), 1e-4);
		assertEquals(-90f, TrigUtils.getDirection(from, new Location(null, 5, 64, 0)), 1e-4);
		assertEquals(-180f, TrigUtils.getDirection(from, new Location(null, 0, 64, -5)), 1e-4);
		assertEquals(-45f, TrigUtils.getDirection(from, new Location(null, 5, 64, 5)), 1e-4);
	}
}
