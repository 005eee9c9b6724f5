package net.lanmerel.aeron;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.StandInProtocolManager;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Runs Aeron in the stand-in server: players move, Alice hits Bob without swinging her arm, then
 * swings; prints what each player was told, aeron.log and config.yml.
 */
public class Example extends AeronHarness {

	public static void main(String[] args) throws InterruptedException {
		new Example().run();
	}

	private void run() throws InterruptedException {
		start();
		// Bob at z 3.2 with yaw 180 faces back toward Alice.
		move(bob, 0, 64, 3.2, 180);
		move(alice, 0.3, 64, 0, 0);
		// A 2.2-block move trips Speed.
		move(alice, 2.5, 64, 0, 0);
		// The first hit starts NoSwing's clock; the one 2 s later has had no swing since.
		server.getPluginManager().callEvent(new EntityDamageByEntityEvent(alice, bob));
		move(alice, 2.5, 64, 0.1, 0);
		// 2100 ms keeps the second hit clear of the 2 s mark.
		Thread.sleep(2100);
		server.getPluginManager().callEvent(new EntityDamageByEntityEvent(alice, bob));
		move(alice, 2.5, 64, 0.2, 0);
		// A swing packet, read on the next move.
		StandInProtocolManager.receiveClientPacket(alice, PacketType.Play.Client.ARM_ANIMATION);
		move(alice, 2.5, 64, 0.3, 0);

		for (Player player : server.getOnlinePlayers()) {
			System.out.println(player.getName() + " was told " + player.getMessages());
		}
		System.out.println("aeron.log:\n" + read(LOG));
		System.out.println("config.yml:\n" + read(CONFIG));
	}
}
