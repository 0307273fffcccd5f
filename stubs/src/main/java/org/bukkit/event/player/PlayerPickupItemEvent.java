// Stand-in for the server API (Bukkit), which a real server provides.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerPickupItemEvent extends PlayerEvent {
    public boolean cancelled;

    public PlayerPickupItemEvent(Player player) {
        super(player);
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
