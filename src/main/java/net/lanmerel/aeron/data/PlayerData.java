/*
 * Holds one player's running scores and the per-check fields that checks read and update.
 * readQueue turns queued events into outcomes: it refreshes the last position, speed and five-move
 * recording, then adds check scores to vL and autoBanVL, alerts admins, kicks at the limit and
 * schedules an auto-ban. A scheduled ban is carried out by a later readQueue call once autoBanTime
 * has passed, unless autoBanning was cleared before then.
 */
package net.lanmerel.aeron.data;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.lanmerel.aeron.Aeron;
import net.lanmerel.aeron.checks.manager.CheckManager;
import net.lanmerel.aeron.events.Event;
import net.lanmerel.aeron.events.event.MovementEvent;
import net.lanmerel.aeron.utils.api.API;

import org.bukkit.BanList;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * One player's state. Packet listeners queue events from other threads; the server thread reads
 * the queue and runs the checks.
 */
public class PlayerData {

	private Player player;
	/**
	 * A lock-free concurrent queue, so packet threads can add while the server thread polls.
	 */
	private Queue<Event> eventQueue = new ConcurrentLinkedQueue<Event>();
	// The last 5 grounded moves, oldest first.
	private MovementEvent[] recording = new MovementEvent[5];

	/**
	 * Sum of check scores since the last kick; reset to 0 when it reaches core.MaxVL.
	 */
	public double vL;
	public CheckManager.Severity lastSeverity;
	private String detectedHack;
	private String detectedHackAttribute;
	/**
	 * Starts as an empty string so the %reason% replace in getBanMessage has a value before any
	 * check sets one.
	 */
	private String detectedHackBanMessage = "";

	/**
	 * True while a ban is pending; autoBanTime is when it fires, in epoch milliseconds, and
	 * autoBanVL gathers each check's second score until AutoBan.MaxVL.
	 */
	public boolean autoBanning;
	public double autoBanTime;
	public double autoBanVL;

	public World lastWorld;
	public double lastX, lastY, lastZ;
	public float lastYaw, lastPitch;
	public double xSpeed, zSpeed;
	/**
	 * Speed subtracts this from an event's creation time, so it holds a millisecond timestamp.
	 */
	public long timeSinceLastTeleport;
	public long lastEnderpearlTime;

	private PlayerData lastTarget;
	public long lastSwingTime;
	public long lastRightClickTime;
	public int clicks;
	public int cpsPackets;
	private int cps;

	public double reachBuffer;
	private double lastReachDistance;
	public long noSwingLastSwingTime;

	public float aimbotLastCamera;
	public double aimbotDelta;
	public double aimbotBuffer;
	public int aimbotHits;
	public long improbableLastBukkitHitTime;
	public double improbableLastDifference;
	public double improbableLastFullDifference;

	public double swingLastCamera;
	public double swingBuffer;
	public int swingVL;

	public PlayerData(Player player) {
		this.player = player;
	}

	public void addToEventQueue(Event e) {
		eventQueue.add(e);
	}

	/**
	 * Takes at most core.ChecksPerTick queued events in order; the rest wait for the next call. A
	 * grounded move first becomes the player's last position and speed and joins the recording;
	 * then, unless the TPS is under core.TPSDisable, the event goes through the checks: admins are
	 * alerted, the player is kicked at core.MaxVL, and with AutoBan on a ban is set for later.
	 */
	public void readQueue() {
		API api = Aeron.getAPI();
		int checksPerTick = api.getConfig().getIntegerValue("core.ChecksPerTick");
		Event e;
		// The count is tested before poll, so once the limit is reached no event is taken and
		// lost; the rest stay queued. Example: with ChecksPerTick 1 and a FLYING event ahead of a
		// move, one call handles only the FLYING event.
		for(int i = 0; i < checksPerTick && (e = eventQueue.poll()) != null; i++) {
			// A flying move carries no positions, so it leaves the last position and the recording
			// as they were.
			if(e instanceof MovementEvent && !((MovementEvent) e).isFlying()) {
				Location from = ((MovementEvent) e).getFrom();
				Location to = ((MovementEvent) e).getTo();
				
				lastWorld = to.getWorld();
				lastX = to.getX();
				lastY = to.getY();
				lastZ = to.getZ();
				lastYaw = to.getYaw();
				lastPitch = to.getPitch();
				xSpeed = to.getX() - from.getX();
				zSpeed = to.getZ() - from.getZ();
				
				// Shifts the window one slot toward the front, dropping the oldest move. Until
				// five moves have arrived the front slots stay null.
				System.arraycopy(recording, 1, recording, 0, recording.length - 1);
				recording[recording.length - 1] = (MovementEvent) e;
			}
			
			// The position is updated before this test, so it stays current while checks are
			// paused; the skipped event is still consumed.
			if(api.getTPS() < api.getConfig().getDoubleValue("core.TPSDisable")) {
				continue;
			}
			
			double[] result = api.getCheckManager().check(e);
			
			// result[0] feeds vL and the alert, and result[1] feeds autoBanVL.
			if(result[0] > 0) {
				vL += result[0];
				// Rounds the score to two decimals: 1.23456 becomes 123 and then 1.23.
				api.getPlayerDataHandler().notifyAdminsCustom("\u00A78[\u00A7c\u00A7lSloth\u00A78] \u00A7b" + player.getName() + "\u00A77 failed \u00A7b" + detectedHack + " \u00A78(\u00A7b" + detectedHackAttribute + "\u00A78) \u00A77VL \u00A7b" + Math.round(result[0] * 100) / 100.0 + " \u00A78(\u00A7b" + lastSeverity + "\u00A78).");
			}
			
			// Tested after every event, so a kick can happen even on an event that scored nothing.
			if(vL >= api.getConfig().getDoubleValue("core.MaxVL")) {
				player.kickPlayer(getBanMessage());
				vL = 0;
			}
			
			if(api.getConfig().getBooleanValue("AutoBan.Enabled")) {
				autoBanVL += result[1];
				
				// !autoBanning keeps a pending ban from being rescheduled. autoBanVL is reset so
				// that the count starts over.
				if(autoBanVL >= api.getConfig().getDoubleValue("AutoBan.MaxVL") && !autoBanning) {
					int delay = api.getConfig().getIntegerValue("AutoBan.Delay");
					
					autoBanning = true;
					// Example: a delay of 1 gives now + 1000 ms.
					autoBanTime = System.currentTimeMillis() + delay * 1000;
					autoBanVL = 0;
					api.getPlayerDataHandler().notifyAdminsCustom("\u00A78[\u00A7c\u00A7lSloth\u00A78] \u00A7b" + player.getName() + "\u00A77 will be banned in \u00A7b" + delay + "\u00A77 seconds unless \u00A7b/aeron cancelban " + player.getName() + "\u00A77 is run.");
				}
			}
		}
		
		// Runs after the loop on every call, even with an empty queue or paused checks, so the ban
		// fires on the first call after autoBanTime.
		if(autoBanning && System.currentTimeMillis() >= autoBanTime) {
			// Null expiry makes the name ban permanent in Bukkit's ban list.
			api.getPlugin().getServer().getBanList(BanList.Type.NAME).addBan(player.getName(), getBanMessage(), null, null);
			player.kickPlayer(getBanMessage());
			autoBanning = false;
		}
	}
	
	/**
	 * AutoBan.BanMessage with %reason% replaced by the detected hack's ban message.
	 */
	private String getBanMessage() {
		return ChatColor.translateAlternateColorCodes('&', Aeron.getAPI().getConfig().getStringValue("AutoBan.BanMessage").replace("%reason%", detectedHackBanMessage));
	}

	public Player getPlayer() {
		return player;
	}

	public MovementEvent[] getRecording() {
		// A shallow copy: callers can't reorder the window, but they share the event objects.
		return recording.clone();
	}

	public void setLastSeverity(CheckManager.Severity lastSeverity) {
		this.lastSeverity = lastSeverity;
	}

	public String getDetectedHack() {
		return detectedHack;
	}

	public void setDetectedHack(String detectedHack) {
		this.detectedHack = detectedHack;
	}

	public String getDetectedHackAttribute() {
		return detectedHackAttribute;
	}

	public void setDetectedHackAttribute(String detectedHackAttribute) {
		this.detectedHackAttribute = detectedHackAttribute;
	}

	public String getDetectedHackBanMessage() {
		return detectedHackBanMessage;
	}

	public void setDetectedHackBanMessage(String detectedHackBanMessage) {
		this.detectedHackBanMessage = detectedHackBanMessage;
	}

	public long getLastEnderpearlTime() {
		return lastEnderpearlTime;
	}

	public PlayerData getLastTarget() {
		return lastTarget;
	}

	public void setLastTarget(PlayerData lastTarget) {
		this.lastTarget = lastTarget;
	}

	public int getCPS() {
		return cps;
	}

	public void setCPS(int cps) {
		this.cps = cps;
	}

	public double getLastReachDistance() {
		return lastReachDistance;
	}

	public void setLastReachDistance(double lastReachDistance) {
		this.lastReachDistance = lastReachDistance;
	}

}
