package net.lanmerel.aeron.data.manager;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.lanmerel.aeron.data.PlayerData;
import net.lanmerel.aeron.utils.api.API;

import org.bukkit.entity.Player;

/**
 * Keeps one PlayerData per player, made on first use; packet listeners reach it from other threads.
 */
public class PlayerDataHandler {

    private API api;
    /**
     * computeIfAbsent on a ConcurrentHashMap makes at most one PlayerData per player, even when
     * threads race.
     */
    private Map<Player, PlayerData> players = new ConcurrentHashMap<Player, PlayerData>();

    public PlayerDataHandler(API api) {
        this.api = api;
    }

    public PlayerData getPlayerData(Player player) {
        // Never returns null: the data is made on the first call for a player.
        return players.computeIfAbsent(player, PlayerData::new);
    }

    public void removePlayer(Player player) {
        players.remove(player);
    }

    public Collection<PlayerData> getPlayers() {
        // A live view, so it reflects players added or removed later.
        return players.values();
    }

    /**
     * Sends the message to every online player allowed to see alerts.
     */
    public void notifyAdminsCustom(String message) {
        for (Player p : api.getPlugin().getServer().getOnlinePlayers()) {
            if (p.hasPermission("ach.chat.alerts")) {
                p.sendMessage(message);
            }
        }
    }
}
