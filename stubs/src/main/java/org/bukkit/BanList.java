// Stand-in for the Bukkit server API: only what Aeron and its example call.
package org.bukkit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BanList {

	public enum Type {
		NAME
	}

	private final Map<String, String> reasons = new HashMap<String, String>();

	/**
	 * Expiry and source are ignored here, though Bukkit keeps both.
	 */
	public void addBan(String target, String reason, Date expires, String source) {
		reasons.put(target.toLowerCase(), reason);
	}

	public boolean isBanned(String target) {
		return reasons.containsKey(target.toLowerCase());
	}
}
