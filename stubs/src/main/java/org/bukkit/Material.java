// Stand-in for the server API (Bukkit), which a real server provides.
package org.bukkit;

/** AIR, PLAYER_HEAD and the materials that the plugin's config.yml names. */
public enum Material {
    AIR, PLAYER_HEAD, GRAY_STAINED_GLASS_PANE, BLACK_STAINED_GLASS_PANE, SUGAR, RABBIT_FOOT, FEATHER,
    ENDER_EYE, OAK_SIGN, LIME_DYE, RED_DYE, IRON_INGOT, GOLD_INGOT, DIAMOND, BARRIER;

    /** The constant of exactly that name, or null. */
    public static Material getMaterial(String name) {
        for (Material m : values()) {
            if (m.name().equals(name)) {
                return m;
            }
        }
        return null;
    }
}
