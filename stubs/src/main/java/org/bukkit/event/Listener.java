// Stand-in for the server API (Bukkit), which a real server provides.
package org.bukkit.event;

public interface Listener {
}
