// Stand-in for the Bukkit server API: only what Aeron and its example call.
package org.bukkit.event;

/**
 * These events need no HandlerList here, unlike Bukkit's.
 */
public abstract class Event {
}
