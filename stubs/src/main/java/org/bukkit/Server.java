// Stand-in for the server API (Bukkit), which a real server provides. It also plays the server:
// main loads plugin jars and reads players' actions from standard input. No world, network or physics.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    static final List<String> PLAYER_ACTIONS = List.of("quit", "cmd", "click", "use", "drop", "pickup", "status");

    /** The folder that holds each plugin's data folder. */
    public final File plugins;
    public final Map<String, Command> commands = new HashMap<>();
    public final Map<String, Player> players = new LinkedHashMap<>();
    final Map<String, Player> offline = new HashMap<>();
    final CommandSender console = new CommandSender("Console");
    final PluginManager pluginManager = new PluginManager();

    public Server(File plugins) {
        this.plugins = plugins;
        // Each new Server replaces the static one without complaint, which enable() relies on;
        // Bukkit's setServer refuses a second server.
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Bukkit's broadcastMessage returns how many received the message; this stub returns nothing
     * and only prints one line.
     */
    public void broadcastMessage(String message) {
        System.out.println("[Broadcast] " + message);
    }

    /** Runs the executor of the line's command; false when it is unknown, fails or returns false. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        Command command = commands.get(words[0]);
        if (command == null) {
            System.out.println("Unknown command: " + words[0]);
            return false;
        }
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            System.out.println("Error in /" + words[0] + ": " + e);
            return false;
        }
    }

    /** Does one console line (see README); false for stop. */
    public boolean handle(String line) {
        String[] w = line.trim().split("\\s+");
        Player p = w.length > 1 ? players.get(w[1]) : null;
        try {
            if (w[0].equals("stop")) {
                return false;
            } else if (w[0].equals("join")) {
                p = offline.containsKey(w[1]) ? offline.remove(w[1]) : new Player(w[1]);
                p.world = new World(w[2]);
                p.permissions = List.of(w).subList(3, w.length);
                players.put(w[1], p);
                pluginManager.callEvent(new PlayerJoinEvent(p));
            } else if (!PLAYER_ACTIONS.contains(w[0])) {
                if (!line.isBlank()) {
                    dispatchCommand(console, line);
                }
            } else if (p == null) {
                System.out.println("Unknown player: " + (w.length > 1 ? w[1] : "(none)"));
            } else if (w[0].equals("quit")) {
                pluginManager.callEvent(new PlayerQuitEvent(p));
                offline.put(w[1], players.remove(w[1]));
            } else if (w[0].equals("cmd")) {
                dispatchCommand(p, line.trim().split("\\s+", 3)[2]);
            } else if (w[0].equals("click")) {
                if (p.open == null) {
                    System.out.println(w[1] + " has no inventory open");
                    return true;
                }
                InventoryClickEvent e = new InventoryClickEvent(new InventoryView(p.open), p,
                        w[2].equals("outside") ? null : p.open.getItem(Integer.parseInt(w[2])));
                pluginManager.callEvent(e);
                System.out.println("click cancelled=" + e.cancelled);
            } else if (w[0].equals("use")) {
                p.held = Objects.checkIndex(Integer.parseInt(w[2]), 9);
                pluginManager.callEvent(new PlayerInteractEvent(p));
            } else if (w[0].equals("drop")) {
                PlayerDropItemEvent e = new PlayerDropItemEvent(p);
                pluginManager.callEvent(e);
                System.out.println("drop cancelled=" + e.cancelled);
            } else if (w[0].equals("pickup")) {
                PlayerPickupItemEvent e = new PlayerPickupItemEvent(p);
                pluginManager.callEvent(e);
                System.out.println("pickup cancelled=" + e.cancelled);
            } else {
                System.out.println(p);
            }
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            System.out.println("Malformed line: " + line);
        } catch (RuntimeException e) {
            System.out.println("Error: " + e);
        }
        return true;
    }

    /** Loads each plugin jar named in args, then reads console lines until stop or the end of input. */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Server server = new Server(new File("plugins"));
        for (String jar : args) {
            JavaPlugin.load(server, new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && server.handle(line); line = in.readLine()) {
        }
    }
}
