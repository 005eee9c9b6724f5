/*
 * Registers ProtocolLib adapters that turn three kinds of incoming client packets into queued
 * player events for the checks. Position packets become MovementEvents with no locations. Arm
 * swings become SWING events that stamp the player's swing time. Entity-use packets become HIT
 * events only when they target a player and come within 100 ms of a swing. Nothing is registered
 * until init is called, and each adapter skips its work while the API is disabled.
 */
package net.lanmerel.aeron.events.listeners;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.events.PacketListener;

import net.lanmerel.aeron.Aeron;
import net.lanmerel.aeron.data.PlayerData;
import net.lanmerel.aeron.events.event.CombatEvent;
import net.lanmerel.aeron.events.event.CombatEvent.FightAction;
import net.lanmerel.aeron.events.event.MovementEvent;
import net.lanmerel.aeron.utils.api.API;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ProtocolLibListener {

	private final JavaPlugin plugin;

	public ProtocolLibListener(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	public void init() {
		ProtocolManager manager = ProtocolLibrary.getProtocolManager();
		API api = Aeron.getAPI();

		// Registered with api.getPlugin(), not with the plugin field held by this class.
		PacketListener flying = new PacketAdapter(api.getPlugin(), ListenerPriority.NORMAL, PacketType.Play.Client.FLYING) {
			@Override
			public void onPacketReceiving(PacketEvent event) {
				if (event.getPacketType().equals(PacketType.Play.Client.FLYING)) {
					// Any exception is caught and ignored, so the packet produces no event.
					try {
						if (!Aeron.getAPI().isEnabled()) {
							return;
						}

						PlayerData player = api.getPlayerDataHandler().getPlayerData(event.getPlayer());
						// Null from and to locations with the flag set to true, unlike the Bukkit
						// move handler, which passes both locations and false.
						MovementEvent e = new MovementEvent(player, null, null, true);
						player.addToEventQueue(e);
					} catch (Exception e) {
					}
				}
			}
		};

		PacketListener armAnimation = new PacketAdapter(api.getPlugin(), ListenerPriority.NORMAL, PacketType.Play.Client.ARM_ANIMATION) {
			@Override
			public void onPacketReceiving(PacketEvent event) {
				if (event.getPacketType().equals(PacketType.Play.Client.ARM_ANIMATION)) {
					try {
						if (!Aeron.getAPI().isEnabled()) {
							return;
						}

						PlayerData checkPlayer = api.getPlayerDataHandler().getPlayerData(event.getPlayer());
						// Building the SWING event is what sets lastSwingTime, which the
						// entity-use adapter reads.
						CombatEvent ce = new CombatEvent(checkPlayer, null, FightAction.SWING);
						checkPlayer.addToEventQueue(ce);
					} catch (Exception e) {
					}
				}
			}

		};

		PacketListener useEntity = new PacketAdapter(api.getPlugin(), ListenerPriority.NORMAL, PacketType.Play.Client.USE_ENTITY) {
			@Override
			public void onPacketReceiving(PacketEvent event) {
				if (event.getPacketType().equals(PacketType.Play.Client.USE_ENTITY)) {
					try {
						if (!Aeron.getAPI().isEnabled()) {
							return;
						}

						Player targetEntity = null;
						// Reads the first integer field as the target entity id, then scans every
						// entity in the player's world and keeps the last match, or null if that
						// match is not a player.
						int entityId = event.getPacket().getIntegers().getValues().get(0);
						for (Entity e : event.getPlayer().getWorld().getEntities()) {
							if (e.getEntityId() == entityId) {
								if (e instanceof Player) {
									targetEntity = (Player) e;
								} else {
									targetEntity = null;
								}
							}
						}
						if (targetEntity != null) {
							PlayerData checkPlayer = api.getPlayerDataHandler().getPlayerData(event.getPlayer());
							PlayerData targetPlayer = api.getPlayerDataHandler().getPlayerData(targetEntity);

							// only count as a hit when the arm swing came just before
							if (Math.abs(checkPlayer.lastSwingTime - System.currentTimeMillis()) < 100) {
								CombatEvent ce = new CombatEvent(checkPlayer, targetPlayer, FightAction.HIT);
								checkPlayer.addToEventQueue(ce);
							}
						}

					} catch (Exception e) {
					}
				}
			}

		};

		manager.addPacketListener(flying);
		manager.addPacketListener(armAnimation);
		manager.addPacketListener(useEntity);
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}
}
