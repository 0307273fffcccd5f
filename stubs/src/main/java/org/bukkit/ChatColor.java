// Stand-in for the server API (Bukkit), which a real server provides.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
    /** Turns the given character, when a colour or format code follows it, into the section sign. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }
}
