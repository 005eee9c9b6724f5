/*
 * Reacts to commands labelled toggle or bind by alerting admins with the sender's name and what
 * was typed, then replying with the generic unknown-command text. check returns true when it
 * handled one of these two labels and false for any other. init adds this check's AutoBan and
 * AutoBanVL settings before deferring to the base class.
 */
package net.lanmerel.aeron.checks.other;

import net.lanmerel.aeron.Aeron;
import net.lanmerel.aeron.checks.Check;
import net.lanmerel.aeron.config.values.Config;
import net.lanmerel.aeron.events.Event;
import net.lanmerel.aeron.utils.api.API;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class ClientCommand extends Check {

	public static API api;

	public ClientCommand() {
		super("Command");
	}

	public void init() {
		// Both settings are added before super.init runs, with auto-ban off and a level of 0 as
		// defaults.
		config.add(new Config(name, "AutoBan", "false"));
		config.add(new Config(name, "AutoBanVL", "0"));
		super.init();
	}

	public boolean check(Event e, CommandSender sender, Command cmd, String label, String[] args) {
		// Base commands
		if(label.equalsIgnoreCase("toggle")) {
			// Arguments are appended with no separator, so "toggle a b" is reported as "ab".
			StringBuilder joinedArgs = new StringBuilder();
			for(int i = 0; i < args.length; i++)
				joinedArgs.append(args[i]);

			Aeron.getAPI().getPlayerDataHandler().notifyAdminsCustom("\u00A78[\u00A7c\u00A7lSloth\u00A78] \u00A7b" + sender.getName() + "\u00A77 may have used client-based-command \u00A78(\u00A7b." + label + " " + joinedArgs + "\u00A78).");

			// The sender sees only the unknown-command reply, with no sign that admins were told.
			sender.sendMessage("Unknown command. Type \"/help\" for help.");

			return true;
		}

		if(label.equalsIgnoreCase("bind")) {
			// Only the first argument is reported for bind; any further ones are dropped.
			if(args.length > 0)
				Aeron.getAPI().getPlayerDataHandler().notifyAdminsCustom("\u00A78[\u00A7c\u00A7lSloth\u00A78] \u00A7b" + sender.getName() + "\u00A77 may have used client-based-command \u00A78(\u00A7b." + label + " " + args[0] + "\u00A78).");
			else
				Aeron.getAPI().getPlayerDataHandler().notifyAdminsCustom("\u00A78[\u00A7c\u00A7lSloth\u00A78] \u00A7b" + sender.getName() + "\u00A77 may have used client-based-command \u00A78(\u00A7b." + label + "\u00A78).");

			sender.sendMessage("Unknown command. Type \"/help\" for help.");

			return true;
		}
		return false;
	}
	
}
