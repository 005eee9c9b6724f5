/*
 * Handles the enablecheck subcommand: the second argument names a check, and its Enabled setting
 * is set to "true" through Configuration.writeConfig. A name is accepted only if a setting keyed
 * "<name>.Enabled" exists; the key is compared ignoring case. onCommand returns false on every
 * path, including after a successful change.
 */
package net.lanmerel.aeron.command.check;

import net.lanmerel.aeron.Aeron;
import net.lanmerel.aeron.command.CommandManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CheckEnable
  extends CommandManager
{
  public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args)
  {
    if (args.length != 0)
    {
      if ((sender.hasPermission("ach.chat.enablecheck")) && (args[0].equalsIgnoreCase(getAlias())))
      {
        if ((args.length > 1) && (args[1].length() > 0))
        {
          // Matching ignores case, so "fly" finds a setting stored as "Fly.Enabled".
          if (Aeron.getAPI().getConfig().hasConfig(args[1] + ".Enabled"))
          {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lAeron &8» &7Enbaled check &a" + args[1]));
            Aeron.getAPI().getConfig().writeConfig(args[1] + ".Enabled", "true");
          }
          else
          {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lAeron &8» &7Check not found!"));
          }
        }
        else {
          sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lAeron &8» &7Specify a check name please!"));
        }
      }
      // Returned after success, after either error message, and when the permission or alias did
      // not match.
      return false;
    }
    sendHelp(sender);
    return false;
  }
  
  public void sendHelp(CommandSender sender)
  {
    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lAeron &8» &7/aeron enablecheck <check>"));
  }
  
  public String getAlias()
  {
    return "enablecheck";
  }
}
