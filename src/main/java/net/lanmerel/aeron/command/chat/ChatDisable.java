package net.lanmerel.aeron.command.chat;

import net.lanmerel.aeron.Aeron;
import net.lanmerel.aeron.command.CommandManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class ChatDisable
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
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lAeron &8» &7Disabled alerts!"));
        Aeron.getAPI().setEnabled(false);
        // True only when both the permission and the alias matched.
        return true;
      }
      return false;
    }
    sendHelp(sender);
    return false;
  }
  
  public void sendHelp(CommandSender sender)
  {
    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lAeron &8» &7/aeron disable"));
  }
  
  public String getAlias()
  {
    return "disable";
  }
}
