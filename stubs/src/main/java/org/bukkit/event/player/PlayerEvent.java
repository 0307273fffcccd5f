// Stand-in for the server API (Bukkit), which a real server provides.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent {
    final Player player;

    public PlayerEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
