// Stand-in for the server API (Bukkit), which a real server provides.
package org.bukkit.potion;

public enum PotionEffectType {
    JUMP
}
