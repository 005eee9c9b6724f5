/*
 * Takes each check just below and then just past its threshold, and looks in aeron.log for a
 * "failed check" line naming it. Hits and swings are sent as the harness's queued events, packets
 * or Bukkit events, and the moves that follow get them read.
 */
package net.lanmerel.aeron.checks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.StandInProtocolManager;

import net.lanmerel.aeron.AeronHarness;

import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.Test;

public class ChecksTest extends AeronHarness {

	private boolean failed(String check) {
		// The trailing space stops one check's name from matching another that begins with it.
		return read(LOG).contains("failed check " + check + " ");
	}

	private void clicksOver21Moves(int hits) throws InterruptedException {
		// The first hit only starts the click clock; hits within 100 ms of it are not counted.
		hit(alice, bob);
		// Sleeping 150 ms puts the counted hits past the 100 ms window after the first one.
		Thread.sleep(150);
		for (int i = 0; i < hits; i++) {
			hit(alice, bob);
		}
		for (int i = 0; i < 21; i++) {
			// Moves of 0.01 along z stay well under Speed's limit, so only the click count can
			// fail.
			move(alice, 0, 64, i * 0.01, 0);
		}
	}

	@Test
	public void frequencyFlagsClicksPastMaxCPS() throws InterruptedException {
		// 18 hits are not flagged; a second run with 22 more is.
		clicksOver21Moves(18);
		assertFalse(failed("Frequency"));
		clicksOver21Moves(22);
		assertTrue(failed("Frequency"));
	}

	@Test
	public void reachFlagsHitsPastMaxReachDistance() {
		move(bob, 0, 64, 3.2, 180);
		move(alice, 0, 64, 0.1, 0);
		hit(alice, bob);
		move(alice, 0, 64, 0.2, 0);
		// Bob is at z 3.2 and Alice at 0.1, about 3.1 apart, so no Reach failure.
		assertFalse(failed("Reach"));

		// Reach takes the least distance over both players' last 5 moves.
		for (int i = 0; i < 5; i++) {
			// Five moves fill Bob's whole recording with z 7.5. Alice never passes z 0.3, so the
			// least distance is at least 7.2.
			move(bob, 0, 64, 7.5, 180);
		}
		hit(alice, bob);
		move(alice, 0, 64, 0.3, 0);
		assertTrue(failed("Reach"));
	}

	@Test
	public void noSwingFlagsHitsWithoutARecentSwing() {
		// A last swing 1.5 s ago passes and 2.5 s ago fails, so the bound lies between.
		data(alice).noSwingLastSwingTime = System.currentTimeMillis() - 1500;
		server.getPluginManager().callEvent(new EntityDamageByEntityEvent(alice, bob));
		move(alice, 0, 64, 0.1, 0);
		assertFalse(failed("NoSwing"));

		data(alice).noSwingLastSwingTime = System.currentTimeMillis() - 2500;
		server.getPluginManager().callEvent(new EntityDamageByEntityEvent(alice, bob));
		move(alice, 0, 64, 0.2, 0);
		assertTrue(failed("NoSwing"));
	}

	@Test
	public void improbableFlagsHitsRightAfterAFastTurnOntoTheTarget() {
		// Bob is straight along +Z from Alice, which is yaw 0. A 5-degree turn onto him before the
		// hit passes; a 40-degree turn fails.
		move(bob, 0, 64, 3, 180);
		move(alice, 0, 64, 0, -5);
		move(alice, 0, 64, 0, 0);
		hit(alice, bob);
		move(alice, 0, 64, 0, 0);
		assertFalse(failed("Improbable"));

		move(alice, 0, 64, 0, -40);
		move(alice, 0, 64, 0, 0);
		hit(alice, bob);
		move(alice, 0, 64, 0, 0);
		assertTrue(failed("Improbable"));
	}

	private void swingsAfterTurnsTo(float... yaws) {
		for (float yaw : yaws) {
			move(alice, 0, 64, 0, yaw);
			StandInProtocolManager.receiveClientPacket(alice, PacketType.Play.Client.ARM_ANIMATION);
		}
		// One more move after the last swing, as every earlier swing was followed by a move.
		move(alice, 0, 64, 0, yaws[yaws.length - 1]);
	}

	@Test
	public void swingFlagsTurningSwingsAimedAtTheLastTarget() {
		move(bob, 0, 64, 3, 180);
		server.getPluginManager().callEvent(new EntityDamageByEntityEvent(alice, bob));
		// Turns that swing around yaw 90, away from Bob, pass. Turns between 20 and 0, onto Bob,
		// fail.
		swingsAfterTurnsTo(100, 80, 100, 80);
		assertFalse(failed("Swing"));
		swingsAfterTurnsTo(20, 0, 20, 0);
		assertTrue(failed("Swing"));
	}

	@Test
	public void speedFlagsMovesTooFarSideways() {
		// The diagonal (0.5, 0.5) is about 0.71, under 0.8. Then from (0.5, 0.5) to (1.5, 1.5) is
		// about 1.41, which fails.
		move(alice, 0.5, 64, 0.5, 0);
		assertFalse(failed("Speed"));
		move(alice, 1.5, 64, 1.5, 0);
		assertTrue(failed("Speed"));
	}

	@Test
	public void velocityFlagsMovesTooFarUpwards() {
		// A rise of 0.5 is under 0.6; the next rise of 1.0 fails.
		move(alice, 0, 64.5, 0, 0);
		assertFalse(failed("Velocity"));
		move(alice, 0, 65.5, 0, 0);
		assertTrue(failed("Velocity"));
	}
}
