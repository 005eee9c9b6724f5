/*
 * Tests readQueue's outcomes: admin alerts, the kick at core.MaxVL, the delayed auto-ban and its
 * cancel, the per-call event limit and the low-TPS pause. Settings are changed through writeConfig
 * before the moves.
 */
package net.lanmerel.aeron.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.StandInProtocolManager;

import net.lanmerel.aeron.Aeron;
import net.lanmerel.aeron.AeronHarness;

import org.bukkit.BanList;
import org.bukkit.command.Command;
import org.bukkit.command.ConsoleCommandSender;
import org.junit.jupiter.api.Test;

public class PlayerDataTest extends AeronHarness {

	private void set(String path, String value) {
		Aeron.getAPI().getConfig().writeConfig(path, value);
	}

	private boolean banned(String name) {
		return server.getBanList(BanList.Type.NAME).isBanned(name);
	}

	@Test
	public void aFailedCheckAlertsAdminsOnly() {
		move(alice, 2, 64, 0, 0);
		// The 2-block move scores 2 - 0.8 = 1.2. The alert names the hack, the distance 2.0, that
		// score and NORMAL, and Bob, who lacks ach.chat.alerts, gets nothing.
		assertTrue(admin.getMessages().get(1).matches(".*Alice.*failed.*Speed.*2\\.0.*VL.*1\\.2.*NORMAL.*"), admin.getMessages().get(1));
		assertTrue(bob.getMessages().isEmpty());
	}

	@Test
	public void reachingMaxVLKicksThePlayer() {
		set("core.MaxVL", "2");
		move(alice, 2, 64, 0, 0);
		assertNull(alice.getKickMessage());
		move(alice, 4, 64, 0, 0);
		assertEquals("[Aeron] Unfair Advantage (SPEED)", alice.getKickMessage());
		assertEquals(0, data(alice).vL);
	}

	@Test
	public void autoBanBansAfterTheDelayUnlessCancelled() throws InterruptedException {
		set("AutoBan.Enabled", "true");
		set("AutoBan.Delay", "1");
		set("AutoBan.MaxVL", "0.4");
		move(alice, 2, 64, 0, 0);
		move(bob, 2, 64, 3, 0);
		move(alice, 4, 64, 0, 0);
		move(bob, 4, 64, 3, 0);
		assertTrue(admin.getMessages().contains("\u00A78[\u00A7c\u00A7lSloth\u00A78] \u00A7bAlice\u00A77 will be banned in \u00A7b1\u00A77 seconds unless \u00A7b/aeron cancelban Alice\u00A77 is run."));
		assertFalse(banned("Alice"));

		// Both players failed twice; only Bob's pending ban is cancelled.
		aeron.onCommand(new ConsoleCommandSender(), new Command("aeron"), "aeron", new String[] { "cancelban", "Bob" });
		// Waits past the 1 s delay. The ban happens only when readQueue runs again, hence the next
		// moves.
		Thread.sleep(1100);
		move(alice, 4, 64, 0.1, 0);
		move(bob, 4, 64, 3.1, 0);
		assertTrue(banned("Alice"));
		assertEquals("[Aeron] Unfair Advantage (SPEED)", alice.getKickMessage());
		assertFalse(banned("Bob"));
		assertNull(bob.getKickMessage());
	}

	@Test
	public void checksPerTickLeavesTheRestForTheNextMove() {
		set("core.ChecksPerTick", "1");
		// The FLYING event is queued first, so the move's read takes only it and lastX stays 0.
		// The next read takes the 0.5 move.
		StandInProtocolManager.receiveClientPacket(alice, PacketType.Play.Client.FLYING);
		move(alice, 0.5, 64, 0, 0);
		assertEquals(0, data(alice).lastX);
		move(alice, 0.75, 64, 0, 0);
		assertEquals(0.5, data(alice).lastX);
	}

	@Test
	public void aTPSUnderTPSDisablePausesTheChecks() throws InterruptedException {
		// Sleeping 1.4 s before 20 ticks gives a TPS between 10 and 14, as the first admin message
		// shows. The position still updates, but no check runs.
		Thread.sleep(1400);
		server.getScheduler().advance(20);
		move(alice, 3, 64, 0, 0);
		assertEquals(3, data(alice).lastX);
		assertFalse(read(LOG).contains("failed check"));
		assertTrue(admin.getMessages().get(0).matches(".*Current TPS: \u00A7a\u00A7c1[0-4]\\.\\d+"), admin.getMessages().get(0));
	}
}
