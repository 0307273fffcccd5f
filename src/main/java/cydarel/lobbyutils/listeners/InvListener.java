/*
 * Drives the two-step menu flow through click events. InventoryLobbyUtils handles clicks in the
 * main menu, recognized by its title. It checks the per-ability permission, opens the matching
 * options menu through Utilidades, and stores the chosen ability material under the player's UUID.
 * InventoryOptions handles clicks in the options menu. It reads that stored material to decide
 * whether an allow, disallow, tier or remove button applies to flight, visibility, fly speed or
 * jump boost. Both handlers cancel every click they process, so menu items cannot be taken.
 */
package cydarel.lobbyutils.listeners;

import cydarel.lobbyutils.Main;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class InvListener implements Listener {
    Main main;
    public InvListener(Main main) {
        this.main = main;
    }
    Material Clicked;
    /**
     * Maps each player's UUID to the material of the ability last picked in the main menu.
     * InventoryLobbyUtils writes it and InventoryOptions reads it; a new pick overwrites the
     * entry.
     */
    private final Map<UUID, Material> clickedAbility = new HashMap<>();

    /**
     * Bukkit calls both handlers for every click; the view title alone decides which menu, if any,
     * the click belongs to.
     */
    @EventHandler
    public void InventoryLobbyUtils(InventoryClickEvent evt) { // Habilidades //
        Material flys = main.GetMat("Config.Main-Gui.Fly-Speed.Id");
        Material jb = main.GetMat("Config.Main-Gui.Jump-Boost.Id");
        Material fly = main.GetMat("Config.Main-Gui.Fly.Id");
        Material pv = main.GetMat("Config.Main-Gui.Players-Visibility.Id");
        Material exit = main.GetMat("Config.Main-Gui.Exit.Id");
        // The cast assumes the clicker is a Player, which holds for normal player inventory
        // clicks.
        Player p = (Player) evt.getWhoClicked();
        // The title is compared with the color-translated config name. Any other inventory with
        // the same title text is handled as this menu.
        if (evt.getView().getTitle().equals(main.GetStrCon("Config.Main-Gui.Name"))) {
            // An empty slot or a click outside the window has no item; the click is only cancelled.
            if(evt.getCurrentItem() == null) {
                evt.setCancelled(true);
                return;
            }
            // Branches are tried in order, so if two buttons share a material the earlier branch
            // wins. For example, if Exit and Fly were both FEATHER, clicking either would close
            // the menu.
            if(evt.getCurrentItem().getType().equals(exit)) {
                p.closeInventory();
            }
            else if(evt.getCurrentItem().getType().equals(fly)) {
                if(!(p.hasPermission("lobbyutils.fly") || p.hasPermission("lobbyutils.*"))) {
                    p.closeInventory();
                    p.sendMessage(main.GetStrMess("Messages.No-Perm-Hability"));
                }
                else {
                    main.utils.Allow_Disallow(fly, p);
                    // The ability is stored after the options menu opens; both happen in this same
                    // event call, before any click on the new menu can arrive.
                    clickedAbility.put(p.getUniqueId(), fly);
                }
            }
            else if(evt.getCurrentItem().getType().equals(flys)) {
                if(!(p.hasPermission("lobbyutils.fly-speed") || p.hasPermission("lobbyutils.*"))) {
                    p.closeInventory();
                    p.sendMessage(main.GetStrMess("Messages.No-Perm-Hability"));
                }
                else {
                    main.utils.Number_set(flys, p);
                    clickedAbility.put(p.getUniqueId(), flys);
                }
            }
            else if(evt.getCurrentItem().getType().equals(pv)) {
                if(!(p.hasPermission("lobbyutils.players-visibility") || p.hasPermission("lobbyutils.*"))) {
                    p.closeInventory();
                    p.sendMessage(main.GetStrMess("Messages.No-Perm-Hability"));
                }
                else {
                    main.utils.Allow_Disallow(pv, p);
                    clickedAbility.put(p.getUniqueId(), pv);
                }
            }
            else if(evt.getCurrentItem().getType().equals(jb)) {
                if(!(p.hasPermission("lobbyutils.jump-boost") || p.hasPermission("lobbyutils.*"))) {
                    p.closeInventory();
                    p.sendMessage(main.GetStrMess("Messages.No-Perm-Hability"));
                }
                else {
                    main.utils.Number_set(jb, p);
                    clickedAbility.put(p.getUniqueId(), jb);
                }
            }
            // Clicks on spacers or on unmatched items also reach this point and are cancelled.
            evt.setCancelled(true);
        }
    }

    @EventHandler
    public void InventoryOptions(InventoryClickEvent evt) {
        Material flys = main.GetMat("Config.Main-Gui.Fly-Speed.Id");
        Material jb = main.GetMat("Config.Main-Gui.Jump-Boost.Id");
        Material fly = main.GetMat("Config.Main-Gui.Fly.Id");
        Material pv = main.GetMat("Config.Main-Gui.Players-Visibility.Id");
        Material exit = main.GetMat("Config.Main-Gui.Exit.Id");
        Player p = (Player) evt.getWhoClicked();
        if (evt.getView().getTitle().equals(main.GetStrCon("Config.Options-Gui.Name"))) {
            // The ability comes from the player's last main-menu pick. It is null if nothing was
            // stored for this player, and then no ability branch below matches a non-null
            // material.
            Material Clicked = clickedAbility.get(p.getUniqueId());
            if (evt.getCurrentItem() == null) {
                evt.setCancelled(true);
                return;
            }
            // The options menus place no Exit button, so this branch matches only if an options
            // item shares the Exit material.
            if (evt.getCurrentItem().getType().equals(exit)) {
                p.closeInventory();
            } else if (evt.getCurrentItem().getType().equals(main.GetMat("Config.Options-Gui.Allow.Id"))) {
                // Material is an enum, so == compares constants exactly, the same as equals.
                if (Clicked == fly) {
                    p.setAllowFlight(true);
                    p.setFlying(true);
                    p.closeInventory();
                    p.sendMessage(main.GetStrMess("Messages.Fly-On"));
                } else if (Clicked == pv) {
                    // Each online player, including p itself, is shown to p; only p's view
                    // changes, not what others see.
                    for (Player Online : Bukkit.getOnlinePlayers()) {
                        p.showPlayer(Online);
                    }
                    p.closeInventory();
                    p.sendMessage(main.GetStrMess("Messages.Players-On"));
                }
            } else if (evt.getCurrentItem().getType().equals(main.GetMat("Config.Options-Gui.Disallow.Id"))) {
                if (Clicked == fly) {
                    p.setFlying(false);
                    p.setAllowFlight(false);
                    p.closeInventory();
                    p.sendMessage(main.GetStrMess("Messages.Fly-Off"));
                } else if (Clicked == pv) {
                    for (Player Online : Bukkit.getOnlinePlayers()) {
                        p.hidePlayer(Online);
                    }
                    p.closeInventory();
                    p.sendMessage(main.GetStrMess("Messages.Players-Off"));
                }
            } else if (evt.getCurrentItem().getType().equals(main.GetMat("Config.Options-Gui.Progressive-habilities.First.Id"))) {
                // Fly speed uses Bukkit's range of -1 to 1, where 0.1 is the default. The tiers
                // 0.2, 0.4 and 0.8 double at each step.
                if (Clicked == flys) {
                    p.setFlySpeed(0.20F);
                    p.closeInventory();
                    p.sendMessage(main.GetStrMess("Messages.Fly.Speed-1"));
                } else if (Clicked == jb) {
                    // The old jump effect is removed first so that picking a lower tier replaces a
                    // stronger one instead of leaving it in place.
                    p.removePotionEffect(PotionEffectType.JUMP);
                    // The duration of 100000 ticks is about 5000 seconds at 20 ticks per second.
                    // Amplifier 0 is level I, and 2 and 4 in the later tiers are levels III and V,
                    // matching the Boost-1, -3 and -5 messages.
                    p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 100000, 0), true);
                    p.closeInventory();
                    p.sendMessage(main.GetStrMess("Messages.Jump.Boost-1"));
                }
            } else if (evt.getCurrentItem().getType().equals(main.GetMat("Config.Options-Gui.Progressive-habilities.Second.Id"))) {
                if (Clicked == flys) {
                    p.setFlySpeed(0.40F);
                    p.closeInventory();
                    p.sendMessage(main.GetStrMess("Messages.Fly.Speed-3"));
                } else if (Clicked == jb) {
                    p.removePotionEffect(PotionEffectType.JUMP);
                    p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 100000, 2));
                    p.closeInventory();
                    p.sendMessage(main.GetStrMess("Messages.Jump.Boost-3"));

                }
            } else if (evt.getCurrentItem().getType().equals(main.GetMat("Config.Options-Gui.Progressive-habilities.Third.Id"))) {
                if (Clicked == flys) {
                    p.setFlySpeed(0.80F);
                    p.closeInventory();
                    p.sendMessage(main.GetStrMess("Messages.Fly.Speed-5"));
                } else if (Clicked == jb) {
                    p.removePotionEffect(PotionEffectType.JUMP);
                    p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 100000, 4), true);
                    p.closeInventory();
                    p.sendMessage(main.GetStrMess("Messages.Jump.Boost-5"));
                }
            } else if (evt.getCurrentItem().getType().equals(main.GetMat("Config.Options-Gui.Progressive-habilities.Desactivate.Id"))) {
                if (Clicked == flys) {
                    // Setting 0.1 restores Bukkit's default fly speed rather than turning flight
                    // off.
                    p.setFlySpeed(0.10F);
                    p.closeInventory();
                    p.sendMessage(main.GetStrMess("Messages.Fly.Speed-off"));
                } else if (Clicked == jb) {
                    p.removePotionEffect(PotionEffectType.JUMP);
                    p.closeInventory();
                    p.sendMessage(main.GetStrMess("Messages.Jump.Boost-off"));
                }
            }
            evt.setCancelled(true);
        }
    }
}
