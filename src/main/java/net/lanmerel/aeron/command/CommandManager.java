/*
 * Base for subcommand executors, each of which also supplies its alias and its usage line.
 */
package net.lanmerel.aeron.command;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public abstract class CommandManager
  implements CommandExecutor
{
  public abstract String getAlias();
  
  public abstract void sendHelp(CommandSender sender);
}
