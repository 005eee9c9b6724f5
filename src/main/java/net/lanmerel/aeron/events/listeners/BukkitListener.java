/*
 * Turns Bukkit server events into queued player events for the checks and enforces the ender pearl
 * rule, with every handler idle while the API is disabled. Moves, clicks and damage each become a
 * MovementEvent or CombatEvent on the acting player's queue, and in this listener only onMove
 * drains it. Interact and teleport cooperate through lastEnderpearlTime: a right click with a
 * pearl stamps it, and a teleport within 100 ms of the stamp has its destination block tested.
 * Quitting discards the player's data.
 */
package net.lanmerel.aeron.events.listeners;

import net.md_5.bungee.api.ChatColor;
import net.lanmerel.aeron.Aeron;
import net.lanmerel.aeron.checks.manager.CheckManager;
import net.lanmerel.aeron.data.PlayerData;
import net.lanmerel.aeron.events.event.CombatEvent;
import net.lanmerel.aeron.events.event.CombatEvent.FightAction;
import net.lanmerel.aeron.events.event.MovementEvent;
import net.lanmerel.aeron.utils.api.API;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class BukkitListener implements Listener {

	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		if (Aeron.getAPI().isEnabled()) {
			API api = Aeron.getAPI();
			PlayerData data = api.getPlayerDataHandler().getPlayerData(event.getPlayer());
			MovementEvent me = new MovementEvent(data, event.getFrom(), event.getTo(), false);

			// Sends at most one TPS notice to admins per 60000 ms, triggered by whichever move
			// first passes the deadline.
			if (System.currentTimeMillis() > api.lastBroadcastTime + 60000) {
				api.lastBroadcastTime = System.currentTimeMillis();
				api.getPlayerDataHandler().notifyAdminsCustom("\u00a78[\u00a7l\u00a7c\u00a7lSloth\u00a78] \u00a76Current TPS: \u00a7a" + format(api.getTPS()));
			}
			// The click and hit handlers only enqueue without calling readQueue, unlike this one.
			data.addToEventQueue(me);
			data.readQueue();
		}
	}

	/**
	 * The TPS rounded to two places: green above 18, yellow above 16, red below.
	 */
	private Object format(double tps) {
		// For example, 17.456 rounds to 17.46 and shows yellow; exactly 16 or exactly 18 falls
		// into the lower color band.
		return (tps > 18 ? ChatColor.GREEN : tps > 16 ? ChatColor.YELLOW : ChatColor.RED).toString() + Math.round(tps * 100) / 100.0;
	}

	@EventHandler
	public void onUse(PlayerInteractEvent event) {
		if (Aeron.getAPI().isEnabled()) {
			if (event.getPlayer().getInventory().getItemInHand().getType().equals(Material.ENDER_PEARL)) {
				if (event.getAction().equals(Action.RIGHT_CLICK_AIR)
						|| event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
					Aeron.getAPI().getPlayerDataHandler().getPlayerData(event.getPlayer()).lastEnderpearlTime = System
							.currentTimeMillis();
				}
			}

			// Only air clicks become combat events, and their null target leaves the last target
			// unchanged.
			if (event.getAction().equals(Action.RIGHT_CLICK_AIR)) {
				PlayerData data = Aeron.getAPI().getPlayerDataHandler().getPlayerData(event.getPlayer());
				CombatEvent ce = new CombatEvent(data, null, FightAction.RIGHTCLICK);
				data.addToEventQueue(ce);
			}

			if (event.getAction().equals(Action.LEFT_CLICK_AIR)) {
				PlayerData data = Aeron.getAPI().getPlayerDataHandler().getPlayerData(event.getPlayer());
				CombatEvent ce = new CombatEvent(data, null, FightAction.LEFTCLICK);
				data.addToEventQueue(ce);
			}
		}
	}

	@EventHandler
	public void onHit(EntityDamageByEntityEvent e) {
		// Only player damagers are tracked; a non-player victim still yields a targetless
		// BUKKITHIT, which clears the last target.
		if (!Aeron.getAPI().isEnabled() || !(e.getDamager() instanceof Player)) {
			return;
		}

		if (e.getEntity() instanceof Player) {
			PlayerData player = Aeron.getAPI().getPlayerDataHandler().getPlayerData((Player) e.getDamager());
			PlayerData target = Aeron.getAPI().getPlayerDataHandler().getPlayerData((Player) e.getEntity());

			CombatEvent ce = new CombatEvent(player, target, FightAction.BUKKITHIT);
			player.addToEventQueue(ce);
		} else {
			PlayerData player = Aeron.getAPI().getPlayerDataHandler().getPlayerData((Player) e.getDamager());

			CombatEvent ce = new CombatEvent(player, null, FightAction.BUKKITHIT);
			player.addToEventQueue(ce);
		}

	}

	@EventHandler
	public void onTeleport(PlayerTeleportEvent event) {
		if (Aeron.getAPI().isEnabled()) {
			PlayerData player = Aeron.getAPI().getPlayerDataHandler().getPlayerData(event.getPlayer());
			player.timeSinceLastTeleport = System.currentTimeMillis();
			if (player != null) {
				// abs makes the window symmetric: a pearl stamp at 1000 and a teleport at 1060
				// give 60, which is inside 100.
				if (Math.abs(player.getLastEnderpearlTime() - System.currentTimeMillis()) < 100) {
					boolean checkEnderpearl = Aeron.getAPI().getConfig().getBooleanValue("AntiEnderPearlGlitch.Enabled");
					if (checkEnderpearl) {
						// This tests the destination block of the teleport.
						if (event.getTo().getBlock().getType().isSolid()) {
							// Converts & to the section sign that the client reads as a color
							// code.
							player.getPlayer().sendMessage(Aeron.getAPI().getConfig().getStringValue("AntiEnderPearlGlitch.Message").replace("&", "§"));
							// Cancelling keeps the player out of the solid block; the violation
							// level rises by 2 and the hack details are stored.
							event.setCancelled(true);
							player.vL += 2;
							player.setDetectedHack("Ender Pearl Glitching");
							player.setDetectedHackAttribute("*");
							player.lastSeverity = CheckManager.Severity.NORMAL;
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		if (Aeron.getAPI().isEnabled()) {
			API api = Aeron.getAPI();
			api.getPlayerDataHandler().removePlayer(event.getPlayer());
		}
	}
}
