/*
 * Bukkit plugin entry point. onEnable builds the static API and initialises it, and onDisable
 * tears it down. onCommand first offers each command to enabled ClientCommand checks, then to a
 * fixed list of sub-command handlers, and stops at the first that returns true. Other classes
 * reach the shared API through getAPI, so it is only set once onEnable has run.
 */
package net.lanmerel.aeron;

import net.lanmerel.aeron.checks.Check;
import net.lanmerel.aeron.checks.other.ClientCommand;
import net.lanmerel.aeron.command.CommandManager;
import net.lanmerel.aeron.command.admin.CancelBan;
import net.lanmerel.aeron.command.admin.Reload;
import net.lanmerel.aeron.command.chat.ChatDisable;
import net.lanmerel.aeron.command.chat.ChatEnable;
import net.lanmerel.aeron.command.check.CheckDisable;
import net.lanmerel.aeron.command.check.CheckEnable;
import net.lanmerel.aeron.utils.api.API;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Aeron extends JavaPlugin {

	public static API api;
	
	/**
	 * Handlers are asked in this order and the first that accepts wins, so an earlier entry hides
	 * any later one that takes the same command.
	 */
	private static transient CommandManager commands[] = new CommandManager[] {
		new CheckDisable(),
		new CheckEnable(),
		
		new ChatDisable(),
		new ChatEnable(),
		
		new CancelBan(),
		
		new Reload()
	};
	
	public void onEnable() {
		api = new API(this);
		api.init();
		api.getLogger().print("[AERON] Successfully loaded!");
	}
	
	public void onDisable() {
		// The guard covers a disable that runs without onEnable ever having assigned api.
		if(api != null) {
			api.destroy();
		}
	}
	
	/**
	 * Client-based commands go to the Command check while it is enabled; everything else goes to
	 * each sub-command until one answers.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		for(Check c : api.getCheckManager().getChecks()) {
			// A ClientCommand is asked only while its "<name>.Enabled" value is true; when it is
			// off, the command falls through to the handlers below.
			if(c instanceof ClientCommand && api.getConfig().getBooleanValue(c.getName() + ".Enabled") && ((ClientCommand) c).check(null, sender, cmd, label, args)) {
				return true;
			}
		}
		
		for(CommandManager c : commands) {
			if(c.onCommand(sender, cmd, label, args)) {
				return true;
			}
		}
		return false;
	}
	
	public static API getAPI() {
		return api;
	}
	
}
