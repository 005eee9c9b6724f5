// Stand-in for the Bukkit server API: only what Aeron and its example call.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** The server console: holds every permission. */
public class ConsoleCommandSender implements CommandSender {

	private final List<String> messages = new ArrayList<String>();

	public String getName() {
		return "CONSOLE";
	}

	public boolean hasPermission(String permission) {
		return true;
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}
}
