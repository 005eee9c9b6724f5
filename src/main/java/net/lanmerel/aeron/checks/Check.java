/*
 * Base type for detections. Subclasses pass a name, add their Config settings in init, and return
 * a violation level from check, which is 0 in this base.
 */
package net.lanmerel.aeron.checks;

import java.util.ArrayList;
import java.util.List;

import net.lanmerel.aeron.config.values.Config;
import net.lanmerel.aeron.events.Event;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class Check {
	
	protected List<Config> config = new ArrayList<Config>(); 
	protected String name;
		
	public Check(String name) {
		this.name = name;
	}
	
	/**
	 * Subclasses add their own settings first and call super.init last, so this Enabled entry,
	 * defaulting to true, ends their list.
	 */
	public void init() {
		config.add(new Config(name, "Enabled", "true"));
	}
	
	public String getName() {
		return name;
	}
	
	public List<Config> getSettings() {
		return config;
	}
	
	public double check(Event e) {
		return 0;
	}
	
	public void init(CommandSender sender, Command cmd, String label, String[] args) {
		
	}
	
}
