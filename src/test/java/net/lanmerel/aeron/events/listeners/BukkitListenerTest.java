package net.lanmerel.aeron.events.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.StandInProtocolManager;

import net.lanmerel.aeron.Aeron;
import net.lanmerel.aeron.AeronHarness;
import net.lanmerel.aeron.config.values.Config;
import net.lanmerel.aeron.data.PlayerData;
import net.lanmerel.aeron.events.event.MovementEvent;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * Covers the listeners' wiring: settings written on start and kept on a restart, packets and moves
 * updating player data, the pearl teleport rule, the TPS colour bands, and quitting. Each test
 * runs on a freshly enabled plugin with three players online.
 */
public class BukkitListenerTest extends AeronHarness {

	@Test
	public void startWritesEverySettingAndTakesEventsAndPackets() {
		FileConfiguration written = FileConfiguration.load(CONFIG);
		for (Config c : Aeron.getAPI().getConfig().getValues()) {
			// Every registered setting must appear in config.yml under its root and name path with
			// its value.
			assertEquals(c.getValue().toString(), written.getString(c.getRoot() + "." + c.getName()));
		}
		assertEquals("0.8", written.getString("Speed.MaxSpeed"));

		// An ARM_ANIMATION packet sets lastSwingTime, and the packets and move together leave
		// cpsPackets at 2.
		StandInProtocolManager.receiveClientPacket(alice, PacketType.Play.Client.ARM_ANIMATION);
		assertTrue(data(alice).lastSwingTime > 0);
		StandInProtocolManager.receiveClientPacket(alice, PacketType.Play.Client.FLYING);
		move(alice, 0.5, 64, 0, 0);
		assertEquals(2, data(alice).cpsPackets);
	}

	@Test
	public void anEditedSettingIsUsedAfterAStart() {
		// Stopping, editing the file and starting a new instance shows start reads the saved value
		// rather than writing the default over it; a 3-block move is then under 5.
		aeron.onDisable();
		FileConfiguration config = FileConfiguration.load(CONFIG);
		config.set("Speed.MaxSpeed", "5");
		config.save(CONFIG);
		new Aeron().onEnable();

		move(alice, 3, 64, 0, 0);
		assertFalse(read(LOG).contains("failed check Speed"));
	}

	@Test
	public void movesBecomeThePlayersLastPositionSpeedAndRecording() {
		// Moves to (0.5, 0.25) then (1, 0.75): the speeds are 0.5 on x and 0.5 on z. The two moves
		// fill the last two slots, and slot 2 stays null.
		move(alice, 0.5, 64, 0.25, 30);
		move(alice, 1, 64, 0.75, 45);
		PlayerData data = data(alice);
		assertEquals(1, data.lastX);
		assertEquals(0.75, data.lastZ);
		assertEquals(45f, data.lastYaw);
		assertEquals(0.5, data.xSpeed);
		assertEquals(0.5, data.zSpeed);
		MovementEvent[] recording = data.getRecording();
		assertNull(recording[2]);
		assertEquals(0.5, recording[3].getTo().getX());
		assertEquals(1, recording[4].getTo().getX());
	}

	@Test
	public void aPearlIntoASolidBlockIsCancelled() {
		// A pearl in hand, stone at Bob's block and a right-click come before the teleport into
		// that block. It is cancelled, Alice is told, and vL rises by 2.
		alice.getInventory().setItemInHand(new ItemStack(Material.ENDER_PEARL));
		bob.getLocation().getBlock().setType(Material.STONE);
		server.getPluginManager().callEvent(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_AIR));
		PlayerTeleportEvent teleport = new PlayerTeleportEvent(alice, alice.getLocation(), bob.getLocation());
		server.getPluginManager().callEvent(teleport);

		assertTrue(teleport.isCancelled());
		assertEquals("\u00A7cSorry! \u00A77You can't enderpearl to that location.", alice.getMessages().get(0));
		assertEquals(2, data(alice).vL);
	}

	@Test
	public void aTeleportWithoutAPearlGoesThrough() {
		// The same teleport with no pearl in hand is not cancelled.
		bob.getLocation().getBlock().setType(Material.STONE);
		server.getPluginManager().callEvent(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_AIR));
		PlayerTeleportEvent teleport = new PlayerTeleportEvent(alice, alice.getLocation(), bob.getLocation());
		server.getPluginManager().callEvent(teleport);
		assertFalse(teleport.isCancelled());
	}

	@Test
	public void formatColoursTheTPSInThreeBands() throws ReflectiveOperationException {
		// format is private, so it is reached by reflection. 19.0 falls in the first band, 17.456
		// in the second and is rounded to 17.46, and 12.5 in the third.
		Method format = BukkitListener.class.getDeclaredMethod("format", double.class);
		format.setAccessible(true);
		assertEquals("\u00A7a19.0", format.invoke(new BukkitListener(), 19.0));
		assertEquals("\u00A7e17.46", format.invoke(new BukkitListener(), 17.456));
		assertEquals("\u00A7c12.5", format.invoke(new BukkitListener(), 12.5));
	}

	@Test
	public void quitDropsThePlayersData() {
		PlayerData data = data(alice);
		// The server quit and the quit event together must remove Alice's data from the handler.
		server.quit(alice);
		server.getPluginManager().callEvent(new PlayerQuitEvent(alice));
		assertFalse(Aeron.getAPI().getPlayerDataHandler().getPlayers().contains(data));
	}
}
