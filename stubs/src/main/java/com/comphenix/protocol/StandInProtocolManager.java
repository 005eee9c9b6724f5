// Stand-in for ProtocolLib's run-time part, which needs a Minecraft server: it keeps the packet listeners that
// plug-ins add and hands them the client packets that the host receives. What needs a server throws.
package com.comphenix.protocol;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import com.comphenix.protocol.events.ListeningWhitelist;
import com.comphenix.protocol.events.NetworkMarker;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.events.PacketListener;
import com.comphenix.protocol.injector.PacketConstructor;
import com.comphenix.protocol.injector.netty.WirePacket;
import com.comphenix.protocol.utility.MinecraftVersion;
import com.google.common.collect.ImmutableSet;

public class StandInProtocolManager extends ProtocolLibrary implements ProtocolManager {

	private static final StandInProtocolManager manager = new StandInProtocolManager();

	private final List<PacketListener> listeners = new CopyOnWriteArrayList<PacketListener>();

	/** Installs the stand-in manager (once per JVM) and drops the listeners of an earlier server. */
	public static void install() {
		if (getProtocolManager() == null) {
			init(null, null, manager, null, null);
		}
		manager.listeners.clear();
	}

	/** Hands a packet sent by the player to each listener whose receiving whitelist holds its type. */
	public static void receiveClientPacket(Player player, PacketType type) {
		for (PacketListener listener : manager.listeners) {
			if (listener.getReceivingWhitelist().getTypes().contains(type)) {
				listener.onPacketReceiving(new PacketEvent(player) {

					private static final long serialVersionUID = 1L;

					@Override
					public PacketType getPacketType() {
						return type;
					}

					@Override
					public Player getPlayer() {
						return player;
					}
				});
			}
		}
	}

	public void addPacketListener(PacketListener listener) {
		listeners.add(listener);
	}

	/**
	 * The methods below that call this throw, where ProtocolLib's manager would send, build or
	 * look up packets and entities.
	 */
	private static UnsupportedOperationException needsServer() {
		return new UnsupportedOperationException("needs a Minecraft server");
	}

	// @formatter:off
	public ImmutableSet<PacketListener> getPacketListeners() { return ImmutableSet.copyOf(listeners); }
	public void removePacketListener(PacketListener listener) { listeners.remove(listener); }
	/**
	 * ProtocolLib removes every listener the plug-in registered; this stub throws instead.
	 */
	public void removePacketListeners(Plugin plugin) { throw needsServer(); }
	public int getProtocolVersion(Player player) { throw needsServer(); }
	public void sendServerPacket(Player player, PacketContainer packet) { throw needsServer(); }
	public void sendServerPacket(Player player, PacketContainer packet, boolean filters) { throw needsServer(); }
	public void sendServerPacket(Player player, PacketContainer packet, NetworkMarker marker, boolean filters) { throw needsServer(); }
	public void sendWirePacket(Player player, int id, byte[] bytes) { throw needsServer(); }
	public void sendWirePacket(Player player, WirePacket packet) { throw needsServer(); }
	public void receiveClientPacket(Player player, PacketContainer packet) { throw needsServer(); }
	public void receiveClientPacket(Player player, PacketContainer packet, boolean filters) { throw needsServer(); }
	public void receiveClientPacket(Player player, PacketContainer packet, NetworkMarker marker, boolean filters) { throw needsServer(); }
	public void broadcastServerPacket(PacketContainer packet) { throw needsServer(); }
	public void broadcastServerPacket(PacketContainer packet, Entity entity, boolean includeTracker) { throw needsServer(); }
	public void broadcastServerPacket(PacketContainer packet, Location origin, int maxObserverDistance) { throw needsServer(); }
	public void broadcastServerPacket(PacketContainer packet, Collection<? extends Player> targets) { throw needsServer(); }
	public PacketContainer createPacket(PacketType type) { throw needsServer(); }
	public PacketContainer createPacket(PacketType type, boolean forceDefaults) { throw needsServer(); }
	public PacketConstructor createPacketConstructor(PacketType type, Object... arguments) { throw needsServer(); }
	public void updateEntity(Entity entity, List<Player> observers) { throw needsServer(); }
	public Entity getEntityFromID(World container, int id) { throw needsServer(); }
	public List<Player> getEntityTrackers(Entity entity) { throw needsServer(); }
	public Set<PacketType> getSendingFilterTypes() { throw needsServer(); }
	public Set<PacketType> getReceivingFilterTypes() { throw needsServer(); }
	public MinecraftVersion getMinecraftVersion() { throw needsServer(); }
	/**
	 * Always false in this stub; ProtocolLib's manager reports true once it has been shut down.
	 */
	public boolean isClosed() { return false; }
	public AsynchronousManager getAsynchronousManager() { throw needsServer(); }
	public void verifyWhitelist(PacketListener listener, ListeningWhitelist whitelist) { throw needsServer(); }
	// @formatter:on
}
