// Stand-in for the server API (Bukkit), which a real server provides.
package org.bukkit.command;

/** The console, or (as Player) a player. */
public class CommandSender {
    protected final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
