/*
 * Drives the /aeron admin subcommands and client-command alerts through Aeron.onCommand. Each test
 * checks the last console reply and counts Speed failures in aeron.log to tell whether tracking
 * and checks are on. Each test starts from the harness's fresh server, with config.yml and the log
 * deleted.
 */
package net.lanmerel.aeron;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

public class AeronTest extends AeronHarness {

	private final ConsoleCommandSender console = new ConsoleCommandSender();

	private boolean run(CommandSender sender, String label, String... args) {
		return aeron.onCommand(sender, new Command(label), label, args);
	}

	private String lastAnswer() {
		// Only the latest reply matters, so earlier output from the same test is ignored.
		return console.getMessages().get(console.getMessages().size() - 1);
	}

	private int speedFailures() {
		// A limit of -1 keeps trailing empty pieces, so a phrase at the very end still counts: "x
		// failed check Speed" splits into two pieces, giving 1.
		return read(LOG).split("failed check Speed", -1).length - 1;
	}

	@Test
	public void disablecheckAndEnablecheckStopAndRestartACheck() {
		run(console, "aeron", "disablecheck", "Speed");
		assertEquals("\u00A7c\u00A7lAeron \u00A78» \u00A77Disabled check \u00A7aSpeed", lastAnswer());
		// A 2-block move would pass the 0.8 default, so zero failures shows the check is off.
		move(alice, 2, 64, 0, 0);
		assertEquals(0, speedFailures());

		run(console, "aeron", "enablecheck", "Speed");
		assertEquals("\u00A7c\u00A7lAeron \u00A78» \u00A77Enbaled check \u00A7aSpeed", lastAnswer());
		// From x 2 to 4 is again 2 blocks, now logged once.
		move(alice, 4, 64, 0, 0);
		assertEquals(1, speedFailures());

		// An unknown name and a missing name each get their own reply.
		run(console, "aeron", "disablecheck", "Nothing");
		assertEquals("\u00A7c\u00A7lAeron \u00A78» \u00A77Check not found!", lastAnswer());
		run(console, "aeron", "enablecheck");
		assertEquals("\u00A7c\u00A7lAeron \u00A78» \u00A77Specify a check name please!", lastAnswer());
	}

	@Test
	public void disableAndEnableTurnTheTrackingOffAndOn() {
		assertTrue(run(console, "aeron", "disable"));
		assertEquals("\u00A7c\u00A7lAeron \u00A78» \u00A77Disabled alerts!", lastAnswer());
		move(alice, 2, 64, 0, 0);
		// With tracking off, a move creates no player data at all.
		assertTrue(Aeron.getAPI().getPlayerDataHandler().getPlayers().isEmpty());

		assertTrue(run(console, "aeron", "enable"));
		assertEquals("\u00A7c\u00A7lAeron \u00A78» \u00A77Enabled alerts!", lastAnswer());
		move(alice, 4, 64, 0, 0);
		assertEquals(1, speedFailures());
	}

	@Test
	public void cancelbanClearsAPendingBan() {
		// A ban is set pending 15 s ahead so it can't fire during the test.
		data(alice).autoBanning = true;
		data(alice).autoBanTime = System.currentTimeMillis() + 15000;
		// The lower-case name still finds Alice, and the reply repeats the name as typed.
		assertTrue(run(console, "aeron", "cancelban", "alice"));
		assertEquals("\u00A7c\u00A7lAeron \u00A78» \u00A77Canceled auto-ban for player \u00A7aalice", lastAnswer());
		assertFalse(data(alice).autoBanning);

		run(console, "aeron", "cancelban", "Nobody");
		assertEquals("\u00A7c\u00A7lAeron \u00A78» \u00A77Player not found!", lastAnswer());
	}

	@Test
	public void reloadReadsTheEditedConfig() {
		FileConfiguration config = FileConfiguration.load(CONFIG);
		// Editing the file alone changes nothing until reload; after it, a 3-block move stays
		// under 5.
		config.set("Speed.MaxSpeed", "5");
		config.save(CONFIG);
		assertTrue(run(console, "aeron", "reload"));
		assertEquals("\u00A7c\u00A7lAeron \u00A78» \u00A77Reloaded config!", lastAnswer());
		move(alice, 3, 64, 0, 0);
		assertEquals(0, speedFailures());
	}

	@Test
	public void clientCommandsAlertAdminsAndLookUnknown() {
		// Both commands return true and show the player the usual unknown-command text, while
		// admins see the arguments joined without spaces: "a", "b" becomes ".toggle ab".
		assertTrue(run(alice, "toggle", "a", "b"));
		assertTrue(run(alice, "bind", "x"));
		assertEquals(Arrays.asList("Unknown command. Type \"/help\" for help.", "Unknown command. Type \"/help\" for help."), alice.getMessages());
		assertEquals(Arrays.asList(
				"\u00A78[\u00A7c\u00A7lSloth\u00A78] \u00A7bAlice\u00A77 may have used client-based-command \u00A78(\u00A7b.toggle ab\u00A78).",
				"\u00A78[\u00A7c\u00A7lSloth\u00A78] \u00A7bAlice\u00A77 may have used client-based-command \u00A78(\u00A7b.bind x\u00A78)."), admin.getMessages());
	}

	@Test
	public void aSenderWithoutThePermissionChangesNothing() {
		// Bob holds no permissions: both calls return false, he is told nothing, and Speed still
		// fires afterwards.
		assertFalse(run(bob, "aeron", "disablecheck", "Speed"));
		assertFalse(run(bob, "aeron", "disable"));
		assertTrue(bob.getMessages().isEmpty());
		move(alice, 2, 64, 0, 0);
		assertEquals(1, speedFailures());
	}

	@Test
	public void aSenderWithNoArgumentGetsHelp() {
		// The prefix is stripped before comparing, so only the six help lines themselves are
		// checked, for the console and for a player with the listed permissions.
		String help = Arrays.asList("/aeron disablecheck <check>", "/aeron enablecheck <check>", "/aeron disable", "/aeron enable",
				"/aeron cancelban <player>", "/aeron reload").toString();
		assertFalse(run(console, "aeron"));
		assertEquals(help, console.getMessages().toString().replace("\u00A7c\u00A7lAeron \u00A78» \u00A77", ""));
		Player mod = join(new Player("Mod", new Location(world, 9, 64, 9), "ach.chat.disablecheck", "ach.chat.enablecheck", "ach.chat.enable",
				"ach.chat.cancelban", "ach.chat.reload"));
		assertFalse(run(mod, "aeron"));
		assertEquals(help, mod.getMessages().toString().replace("\u00A7c\u00A7lAeron \u00A78» \u00A77", ""));
	}

	@Test
	public void stoppingStopsTracking() {
		move(alice, 0.5, 64, 0, 0);
		aeron.onDisable();
		// After onDisable, no data exists and the 2-block move is not logged. The earlier 0.5 move
		// was under the limit anyway.
		move(alice, 2, 64, 0, 0);
		assertTrue(Aeron.getAPI().getPlayerDataHandler().getPlayers().isEmpty());
		assertEquals(0, speedFailures());
	}
}
