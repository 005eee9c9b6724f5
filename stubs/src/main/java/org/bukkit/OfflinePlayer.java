// Stand-in for the Bukkit server API: only what Aeron and its example call.
package org.bukkit;

public interface OfflinePlayer {

	String getName();
}
