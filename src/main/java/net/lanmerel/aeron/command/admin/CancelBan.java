/*
 * Handles the cancelban subcommand: a sender with the cancelban permission names an online player,
 * and that player's auto-ban fields are cleared. The command acts only when the first argument
 * equals the alias, ignoring case; otherwise onCommand returns false. With no arguments, only the
 * usage line is sent.
 */
package net.lanmerel.aeron.command.admin;

import net.lanmerel.aeron.Aeron;
import net.lanmerel.aeron.command.CommandManager;
import net.lanmerel.aeron.utils.api.API;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CancelBan
  extends CommandManager
{
  public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args)
  {
    // The first branch runs for any sender that gave at least one argument; with none, sendHelp
    // runs.
    if (args.length != 0)
    {
      if ((sender.hasPermission("ach.chat.cancelban")) && (args[0].equalsIgnoreCase(getAlias())))
      {
        if ((args.length > 1) && (args[1].length() > 0))
        {
          // getPlayer looks the name up among online players, and a null result leads to the
          // not-found message.
          Player player = getAPI().getPlugin().getServer().getPlayer(args[1]);
          if (player != null)
          {
            // The player data is fetched twice for the same player: once to clear autoBanning, and
            // once to set autoBanTime to -1.
            getAPI().getPlayerDataHandler().getPlayerData(player).autoBanning = false;
            getAPI().getPlayerDataHandler().getPlayerData(player).autoBanTime = -1.0D;
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lAeron &8» &7Canceled auto-ban for player &a" + args[1]));
          }
          else
          {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lAeron &8» &7Player not found!"));
          }
        }
        else
        {
          sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lAeron &8» &7Specify a player name please!"));
        }
        // Once permission and alias match, true is returned whether or not a player was found.
        return true;
      }
      return false;
    }
    sendHelp(sender);
    return false;
  }
  
  public void sendHelp(CommandSender sender)
  {
    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lAeron &8» &7/aeron cancelban <player>"));
  }
  
  /**
   * Static shortcut to the plugin-wide API used by the lookups above.
   */
  public static API getAPI() {
    return Aeron.getAPI();
  }
  
  public String getAlias()
  {
    return "cancelban";
  }
}
