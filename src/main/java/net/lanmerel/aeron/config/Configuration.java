/*
 * Gathers the settings declared by each registered check, plus a fixed set of global ones, into
 * one list. init registers each as a default in the Bukkit config, saves the file, then loads each
 * file value back into its Config. Lookups scan the list and match the key "root.name" ignoring
 * case. init and reload read the check manager's checks, so checks registered after they run
 * contribute no settings.
 */
package net.lanmerel.aeron.config;

import java.util.ArrayList;
import java.util.List;

import net.lanmerel.aeron.checks.Check;
import net.lanmerel.aeron.config.values.AntiEnderPearlGlitch;
import net.lanmerel.aeron.config.values.AutoBan;
import net.lanmerel.aeron.config.values.AutoBanDelay;
import net.lanmerel.aeron.config.values.AutoBanDetections;
import net.lanmerel.aeron.config.values.BanMessage;
import net.lanmerel.aeron.config.values.ChecksPerTick;
import net.lanmerel.aeron.config.values.Config;
import net.lanmerel.aeron.config.values.EnderPearlMessage;
import net.lanmerel.aeron.config.values.MaxVL;
import net.lanmerel.aeron.config.values.TPSDisable;
import net.lanmerel.aeron.utils.api.API;

public class Configuration
{
  private API api;
  private List<Config> allValues = new ArrayList<Config>();
  
  public Configuration(API api)
  {
    this.api = api;
  }
  
  public List<Config> getValues()
  {
    return allValues;
  }
  
  public API getAPI()
  {
    return api;
  }
  
  public void init()
  {
    for (Check c : api.getCheckManager().getChecks())
    {
      for (Config conf : c.getSettings()) {
        allValues.add(conf);
      }
    }
    allValues.add(new TPSDisable());
    allValues.add(new AntiEnderPearlGlitch());
    allValues.add(new EnderPearlMessage());
    allValues.add(new AutoBan());
    allValues.add(new AutoBanDelay());
    allValues.add(new AutoBanDetections());
    allValues.add(new BanMessage());
    allValues.add(new ChecksPerTick());
    allValues.add(new MaxVL());
    for (Config c : allValues) {
      // With copyDefaults(true), saveConfig writes these defaults out, so keys missing from the
      // file are added to it.
      api.getPlugin().getConfig().addDefault(c.getRoot() + "." + c.getName(), c.getValue());
    }
    api.getPlugin().getConfig().options().copyDefaults(true);
    api.getPlugin().saveConfig();
    for (Config c : allValues) {
      // Values are read after saving, so each Config gets the file's value, or the default just
      // written when the key was absent.
      c.setValue(c.getRoot() + "." + c.getName(), readValue(c.getRoot() + "." + c.getName()));
    }
  }

  public String getStringValue(String name)
  {
    for (Config c : allValues) {
      if ((c.getRoot() + "." + c.getName()).equalsIgnoreCase(name)) {
        return c.getValue().toString();
      }
    }
    // Null means no key matched.
    return null;
  }
  
  public double getDoubleValue(String name)
  {
    for (Config c : allValues) {
      if ((c.getRoot() + "." + c.getName()).equalsIgnoreCase(name)) {
        return Double.parseDouble(c.getValue().toString());
      }
    }
    // An unknown key gives -1. A stored value that does not parse as a double, such as "true",
    // throws NumberFormatException.
    return -1.0D;
  }

  public int getIntegerValue(String name)
  {
    for (Config c : allValues) {
      if ((c.getRoot() + "." + c.getName()).equalsIgnoreCase(name)) {
        return Integer.parseInt(c.getValue().toString());
      }
    }
    // An unknown key gives -1. A value such as "2.5" does not parse and throws
    // NumberFormatException.
    return -1;
  }
  
  public boolean getBooleanValue(String name)
  {
    for (Config c : allValues) {
      if ((c.getRoot() + "." + c.getName()).equalsIgnoreCase(name)) {
        return Boolean.parseBoolean(c.getValue().toString());
      }
    }
    // An unknown key and any text other than "true" (in any case) both give false.
    return false;
  }
  
  public void writeValue(String location, String value)
  {
    // Sets the Bukkit config directly without touching allValues or saving the file; writeConfig
    // instead goes through the matching Config objects.
    api.getPlugin().getConfig().set(location, value);
  }
  
  public String readValue(String location)
  {
    return api.getPlugin().getConfig().getString(location);
  }
  
  public void reload()
  {
    api.getPlugin().reloadConfig();
    // init only appends, so without a fresh list every setting would be listed twice.
    allValues = new ArrayList<Config>();
    init();
  }
  
  public void writeConfig(String location, String value) {
    for (Config c : getValues()) {
      if ((c.getRoot() + "." + c.getName()).equalsIgnoreCase(location)) {
        // Every matching entry is updated, not just the first; a location that matches nothing
        // changes nothing.
        c.setValue(c.getRoot() + "." + c.getName(), value);
      }
    }
  }
  
  public boolean hasConfig(String location) {
    // Used by the check commands to confirm that a setting exists before writing to it.
    for (Config c : getValues()) {
      if ((c.getRoot() + "." + c.getName()).equalsIgnoreCase(location)) {
        return true;
      }
    }
    return false;
  }
}
