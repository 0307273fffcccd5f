// Stand-in for the server API (Bukkit), which a real server provides.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** A player's state; it stays while the player is offline, as a server keeps its data. */
public class Player extends CommandSender {
    // Set by the server part: where the player joined, with which permissions, what it has open
    // and which slot it holds.
    public World world;
    public List<String> permissions;
    public Inventory open;
    public int held;
    final Inventory inventory = new Inventory(36, "Inventario");
    boolean flying;
    boolean allowFlight;
    float flySpeed = 0.1F;
    final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    final Set<String> hidden = new TreeSet<>();

    public Player(String name) {
        super(name);
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
        System.out.println(name + " opens " + inventory);
    }

    public void closeInventory() {
        if (open != null) {
            System.out.println(name + " closes \"" + open.title + "\"");
        }
        open = null;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public void setAllowFlight(boolean allow) {
        allowFlight = allow;
        flying &= allow;
    }

    public void setFlying(boolean fly) {
        if (fly && !allowFlight) {
            throw new IllegalArgumentException(name + " is not allowed to fly");
        }
        flying = fly;
    }

    public void showPlayer(Player other) {
        hidden.remove(other.name);
    }

    public void hidePlayer(Player other) {
        if (other != this) {
            hidden.add(other.name);
        }
    }

    public void setFlySpeed(float speed) {
        flySpeed = speed;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        return addPotionEffect(effect, false);
    }

    /** Unless forced, a stronger effect of the same type stays. */
    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        PotionEffect old = effects.get(effect.type);
        if (!force && old != null && old.amplifier > effect.amplifier) {
            return false;
        }
        effects.put(effect.type, effect);
        return true;
    }

    public World getWorld() {
        return world;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** AIR when the held slot is empty. */
    public ItemStack getItemInHand() {
        return inventory.getItem(held) == null ? new ItemStack(Material.AIR) : inventory.getItem(held);
    }

    @Override
    public String toString() {
        return name + ": flying=" + flying + " allowFlight=" + allowFlight + " flySpeed=" + flySpeed
                + " effects=" + effects.values() + " hides=" + hidden + " inventory=" + inventory;
    }
}
