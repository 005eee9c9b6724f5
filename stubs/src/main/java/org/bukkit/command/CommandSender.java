// Stand-in for the Bukkit server API: only what Aeron and its example call.
package org.bukkit.command;

public interface CommandSender {

	String getName();

	boolean hasPermission(String permission);

	void sendMessage(String message);
}
