/*
 * Runs the lobbyutils command by building the main menu inventory from config settings. For a
 * player holding lobbyutils.open or lobbyutils.*, Utilidades.maininv fills the inventory and it is
 * opened. A player without those permissions, or a non-player sender, gets the No-Perm-Open
 * message and the method returns false.
 */
package cydarel.lobbyutils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Comando implements CommandExecutor {
    Main main;
    public Comando(Main main) {
        this.main = main;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The inventory is built before the sender is checked, so it is created on every call,
        // including denied ones.
        Inventory maininv = main.utils.CreateInventory(main.GetIntCon("Config.Main-Gui.Size"), main.GetStrCon("Config.Main-Gui.Name"));
        if (sender instanceof Player) {
            Player p = (Player)sender;
            if (!(p.hasPermission("lobbyutils.open") || p.hasPermission("lobbyutils.*"))) {
                p.sendMessage(main.GetStrMess("Messages.No-Perm-Open"));
                return false;
            }
            main.utils.maininv(maininv, p);
            p.openInventory(maininv);
            return true;
        }
        // A non-player sender gets the same No-Perm-Open text, sent to the console rather than to
        // the sender.
        Bukkit.getConsoleSender().sendMessage(main.GetStrMess("Messages.No-Perm-Open"));
        return false;
    }
}
