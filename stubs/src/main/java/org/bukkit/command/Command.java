// Stand-in for the server API (Bukkit), which a real server provides.
package org.bukkit.command;

/** A command that a plugin's plugin.yml declares. */
public class Command {
    final String name;
    CommandExecutor executor;

    public Command(String name) {
        this.name = name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; false when none is set. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
