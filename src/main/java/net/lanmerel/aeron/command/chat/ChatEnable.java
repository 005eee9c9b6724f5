/*
 * Handles the enable subcommand by switching alerts back on through the shared API, when a sender
 * with the enable permission gives it as the first argument. It returns true only in that case. A
 * wrong alias or a missing permission returns false with no message, and an empty argument list
 * sends the usage line.
 */
package net.lanmerel.aeron.command.chat;

import net.lanmerel.aeron.Aeron;
import net.lanmerel.aeron.command.CommandManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class ChatEnable
  extends CommandManager
{
  public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args)
  {
    // The first branch runs for any sender that gave at least one argument; with none, sendHelp
    // runs.
    if (args.length != 0)
    {
      if ((sender.hasPermission("ach.chat.enable")) && (args[0].equalsIgnoreCase(getAlias())))
      {
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lAeron &8» &7Enabled alerts!"));
        Aeron.getAPI().setEnabled(true);
        return true;
      }
    }
    else
    {
      sendHelp(sender);
    }
    return false;
  }
  
  public void sendHelp(CommandSender sender)
  {
    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lAeron &8» &7/aeron enable"));
  }
  
  public String getAlias()
  {
    return "enable";
  }
}
