/*
 * Handles the reload subcommand. A sender with ach.chat.reload whose first argument matches the
 * alias, ignoring case, gets config.yml re-read and a confirmation, and true is returned. With no
 * arguments only the help line is sent.
 */
package net.lanmerel.aeron.command.admin;

import net.lanmerel.aeron.Aeron;
import net.lanmerel.aeron.command.CommandManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class Reload
  extends CommandManager
{
  /**
   * Reads config.yml again when args[0] equals the alias.
   */
  public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args)
  {
    if (args.length != 0)
    {
      if ((sender.hasPermission("ach.chat.reload")) && (args[0].equalsIgnoreCase(getAlias())))
      {
        Aeron.getAPI().getConfig().reload();
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lAeron &8» &7Reloaded config!"));
        return true;
      }
      // A missing permission or another first argument returns false without any message.
      return false;
    }
    sendHelp(sender);
    return false;
  }
  
  public void sendHelp(CommandSender sender)
  {
    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lAeron &8» &7/aeron reload"));
  }
  
  public String getAlias()
  {
    return "reload";
  }
}
