/*
 * Builds the plugin's services in a fixed order, exposes them through getters, and tracks an
 * enabled flag and a measured tick rate. init creates the logger first because every later step
 * prints through it. It then creates the check manager, configuration, player data handler and
 * listeners, starts the tick-rate sampler, and sets enabled last. destroy clears the flag, which
 * also empties the tracked players.
 */
package net.lanmerel.aeron.utils.api;

import net.lanmerel.aeron.checks.manager.CheckManager;
import net.lanmerel.aeron.config.Configuration;
import net.lanmerel.aeron.data.manager.PlayerDataHandler;
import net.lanmerel.aeron.events.listeners.BukkitListener;
import net.lanmerel.aeron.events.listeners.ProtocolLibListener;
import net.lanmerel.aeron.utils.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class API {
    private JavaPlugin plugin;
    private Configuration config;
    private CheckManager checkManager;
    private PlayerDataHandler playerDataHandler;
    private Logger logger;
    private boolean enabled;
    public double lastBroadcastTime;
    /**
     * Holds the nominal rate of 20 until the first sample, about 20 ticks after init.
     */
    private double tps = 20;
    private long lastTpsTime;

    public API(JavaPlugin plugin) {
        setPlugin(plugin);
    }

    public void init() {
        logger = new Logger(this);
        logger.print("Logger Successfully Initialized!");

        logger.print("Initializing Check Manager...");
        checkManager = new CheckManager(this);
        checkManager.init();

        logger.print("Initializing Configuration...");
        config = new Configuration(this);
        config.init();

        logger.print("Initializing PlayerData Manager...");
        playerDataHandler = new PlayerDataHandler(this);

        logger.print("Initializing Listeners...");
        new ProtocolLibListener(plugin).init();
        getPlugin().getServer().getPluginManager().registerEvents(new BukkitListener(), getPlugin());

        // Every 20 ticks, the ticks per second measured from the wall time since the last run.
        lastTpsTime = System.currentTimeMillis();
        getPlugin().getServer().getScheduler().scheduleSyncRepeatingTask(getPlugin(), () -> {
            long now = System.currentTimeMillis();
            // For example, 20 ticks over 1250 ms gives 20*1000/1250 = 16. Over 900 ms the raw
            // value is about 22.2, which the cap brings down to 20. Zero elapsed time gives
            // Infinity in double arithmetic, which the cap also turns into 20.
            tps = Math.min(20, 20 * 1000.0 / (now - lastTpsTime));
            lastTpsTime = now;
        }, 20, 20);

        // Set last, so if an earlier step throws, the flag stays false.
        setEnabled(true);
    }

    public void destroy() {
        setEnabled(false);
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public void setPlugin(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public Configuration getConfig() {
        return config;
    }

    public Logger getLogger() {
        return logger;
    }

    public CheckManager getCheckManager() {
        return checkManager;
    }

    public PlayerDataHandler getPlayerDataHandler() {
        return playerDataHandler;
    }

    public void setEnabled(boolean enabled) {
        // Requires init to have created the player data handler, so calling this before init
        // throws a NullPointerException.
        if (!enabled)
            getPlayerDataHandler().getPlayers().clear();
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public double getTPS() {
        return tps;
    }
}
