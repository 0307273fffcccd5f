/*
 * Plugin entry point that wires the command executor and both event listeners to one shared Main
 * instance. That instance holds the Utilidades helper, the ConfigUtils wrapper and the
 * enabled-worlds list. The Get* helpers are read-through accessors over the config and messages
 * files. The string getters translate '&' color codes and never return null. The other getters
 * return Bukkit's defaults for missing keys, so every other class reads settings through them on
 * each use rather than caching values.
 */
package cydarel.lobbyutils;

import cydarel.lobbyutils.listeners.InvListener;
import cydarel.lobbyutils.listeners.LoginListener;
import cydarel.lobbyutils.utilities.ConfigUtils;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public Utilidades utils = new Utilidades(this);
    public ConfigUtils cutils = new ConfigUtils(this);
    /**
     * Names of worlds where LoginListener acts; it is read once in onEnable and checked on join,
     * interact, drop and pickup.
     */
    public List<String> worlds;

    @Override
    public void onEnable() {
        // The list is taken from config at enable time, so a world added to Worlds-Enabled later
        // is not picked up until the plugin is enabled again.
        worlds = cutils.getConfig().getStringList("Config.Settings.Worlds-Enabled");
        getCommand("lobbyutils").setExecutor(new Comando(this));
        RegisterListeners();
        cutils.registerMessages();
        cutils.registerConfig();
        Bukkit.getLogger().info("Se ha activado correctamente");
    }

    public void RegisterListeners() {
        getServer().getPluginManager().registerEvents(new InvListener(this), this);
        getServer().getPluginManager().registerEvents(new LoginListener(this), this);
    }

    /**
     * A missing key yields a single space rather than null, so callers can chain replace() or
     * equals() without a null check. Present values have '&' codes turned into section-sign
     * colors, e.g. "&aHi" becomes green "Hi".
     */
    public String GetStrMess(String path) {
        String s = cutils.getMessages().getString(path);
        if(s == null) {
            return " ";
        }
        else {
            return ChatColor.translateAlternateColorCodes('&', s);
        }
    }

    /**
     * Follows Bukkit's getBoolean default, so a missing key reads as false.
     */
    public boolean GetBolMess(String path) {
        return cutils.getMessages().getBoolean(path);
    }

    public int GetIntMess(String path) {
        return cutils.getMessages().getInt(path);
    }

    public String GetStrCon(String path) {
        String s = cutils.getConfig().getString(path);
        if(s == null) {
            return " ";
        }
        else {
            return ChatColor.translateAlternateColorCodes('&', s);
        }
    }

    public boolean GetBolCon(String path) {
        return cutils.getConfig().getBoolean(path);
    }

    /**
     * Follows Bukkit's getInt default, so a missing key reads as 0; for slot keys that means slot
     * 0.
     */
    public int GetIntCon(String path) {
        return cutils.getConfig().getInt(path);
    }

    public ItemStack GetIs(String path) {
        return cutils.getConfig().getItemStack(path);
    }

    public Material GetMat(String path) {
        // Looks up the material by its enum name, so the config value must be a name such as
        // "SUGAR". Material.getMaterial returns null for a name it does not know.
        return Material.getMaterial((String) cutils.getConfig().get(path));
    }
}
