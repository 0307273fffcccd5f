// Stand-in for the server API (Bukkit), which a real server provides.
package org.bukkit;

public class World {
    final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
