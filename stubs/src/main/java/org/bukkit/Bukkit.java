// Stand-in for the Bukkit server API: only what Aeron and its example call.
package org.bukkit;

public final class Bukkit {

	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static String getVersion() {
		return server.getVersion();
	}

	/**
	 * This is always true here, where Bukkit checks the calling thread.
	 */
	public static boolean isPrimaryThread() {
		return true;
	}
}
