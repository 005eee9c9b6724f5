package net.lanmerel.aeron;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.comphenix.protocol.StandInProtocolManager;

import net.lanmerel.aeron.data.PlayerData;
import net.lanmerel.aeron.events.event.CombatEvent;
import net.lanmerel.aeron.events.event.CombatEvent.FightAction;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.jupiter.api.BeforeEach;

/**
 * Does the server's part for the tests and the example: a fresh stand-in server with Aeron enabled
 * and two players and an admin online.
 */
public abstract class AeronHarness {

	public static final File CONFIG = new File("plugins/Aeron/config.yml");
	public static final File LOG = new File("aeron.log");

	protected Server server;
	protected World world;
	protected Aeron aeron;
	protected Player alice, bob, admin;

	@BeforeEach
	public void start() {
		// Each test starts from the default config and an empty log, so failure counts do not
		// carry over.
		CONFIG.delete();
		LOG.delete();
		server = new Server();
		// The plugin must find this server through Bukkit before onEnable runs.
		Bukkit.setServer(server);
		StandInProtocolManager.install();
		world = new World();
		aeron = new Aeron();
		aeron.onEnable();
		// Alice and Bob stand 3 blocks apart along Z. Admin is far away and is the only one
		// allowed to see alerts.
		alice = join(new Player("Alice", new Location(world, 0, 64, 0)));
		bob = join(new Player("Bob", new Location(world, 0, 64, 3)));
		admin = join(new Player("Admin", new Location(world, 50, 64, 50), "ach.chat.alerts"));
	}

	protected Player join(Player player) {
		server.join(player);
		return player;
	}

	protected PlayerData data(Player player) {
		return Aeron.getAPI().getPlayerDataHandler().getPlayerData(player);
	}

	/** The client moves the player to x, y, z facing yaw; the server hands on the move event. */
	protected void move(Player player, double x, double y, double z, float yaw) {
		Location from = player.getLocation();
		Location to = new Location(world, x, y, z, yaw, 0);
		// The player's location is set before the event, so from is the previous move's end.
		player.setLocation(to);
		server.getPluginManager().callEvent(new PlayerMoveEvent(player, from, to));
	}

	/** What the USE_ENTITY adapter queues for a hit packet; it is checked on the attacker's next move. */
	protected void hit(Player attacker, Player target) {
		data(attacker).addToEventQueue(new CombatEvent(data(attacker), data(target), FightAction.HIT));
	}

	protected static String read(File file) {
		try {
			// A missing file reads as empty, so callers count zero failures.
			return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
