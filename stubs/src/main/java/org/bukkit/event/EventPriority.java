// Stand-in for the server API (Bukkit), which a real server provides.
package org.bukkit.event;

/** Handlers run in this order: NORMAL first, HIGHEST last. */
public enum EventPriority {
    NORMAL, HIGHEST
}
