// Stand-in for the server API (Bukkit), which a real server provides.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
    /** The running server; set when one is made. */
    static Server server;

    public static CommandSender getConsoleSender() {
        return server.console;
    }

    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }

    public static Logger getLogger() {
        return Logger.getLogger("Server");
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }
}
