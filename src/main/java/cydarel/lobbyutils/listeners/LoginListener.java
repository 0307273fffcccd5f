/*
 * Applies lobby rules to players in the worlds listed in Main.worlds. On join it optionally resets
 * jump boost, flight and fly speed, broadcasts a welcome message, and places the menu item in the
 * configured hotbar slot. Interacting while holding that item runs the lobbyutils command as the
 * player. Drop and pickup events are cancelled when their config flags are true. The quit
 * broadcast has no world check.
 */
package cydarel.lobbyutils.listeners;

import cydarel.lobbyutils.Main;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffectType;

public class LoginListener implements Listener {

    Main main;

    public LoginListener(Main main) {
        this.main = main;
    }

    /**
     * HIGHEST priority runs this after lower-priority join handlers, so its resets and menu item
     * placement apply after theirs.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void Welcome(PlayerJoinEvent evt) {
        Player p = evt.getPlayer();
        // Players joining outside the enabled worlds get no resets, no welcome broadcast and no
        // menu item.
        if(!main.worlds.contains(p.getWorld().getName())) {
            return;
        }
        if(main.GetBolCon("Config.Settings.Login-Settings.Reset-Jump-Boost")) {
            p.removePotionEffect(PotionEffectType.JUMP);
        }
        if(main.GetBolCon("Config.Settings.Login-Settings.Reset-Fly")) {
            p.setFlying(false);
            p.setAllowFlight(false);
        }
        if(main.GetBolCon("Config.Settings.Login-Settings.Reset-Fly-Speed")) {
            // 0.1 is Bukkit's default fly speed.
            p.setFlySpeed(0.10F);
        }

        if(main.GetBolCon("Config.Settings.Login-Settings.Broadcast-Welcome-Message")) {
            // %Player% is replaced with the display name, so nickname colors set by other plugins
            // carry into the broadcast.
            main.getServer().broadcastMessage(main.GetStrMess("Messages.Welcome").replace("%Player%", evt.getPlayer().getDisplayName()));
        }

        // A head is given the joining player as owner, so OpenMenu's owner check passes for this
        // player's own head.
        if(main.GetStrCon("Config.Menu.Id").equals("PLAYER_HEAD")) {
            ItemStack item = new ItemStack(Material.PLAYER_HEAD);
            SkullMeta sm = (SkullMeta) item.getItemMeta();
            sm.setOwner(p.getName());
            item.setItemMeta(sm);
            // The menu item is written into the slot on every join, replacing whatever the player
            // held there.
            evt.getPlayer().getInventory().setItem((main.GetIntCon("Config.Menu.Slot")), item);
        }
        else {
            ItemStack is = new ItemStack(main.GetMat("Config.Menu.Id"));
            // GetStrCon returns a single space instead of null, so this check always passes. A
            // missing Menu.Name gives the item a blank-looking name.
            if(main.GetStrCon("Config.Menu.Name") != null) {
                ItemMeta im = is.getItemMeta();
                im.setDisplayName(main.GetStrCon("Config.Menu.Name"));
                is.setItemMeta(im);
            }
            evt.getPlayer().getInventory().setItem((main.GetIntCon("Config.Menu.Slot")), is);
        }
    }

    @EventHandler
    public void QuitEvt(PlayerQuitEvent evt) {
        // The goodbye message is gated by the same welcome flag and is broadcast for quits in any
        // world.
        if(main.GetBolCon("Config.Settings.Login-Settings.Broadcast-Welcome-Message")) {
            main.getServer().broadcastMessage(main.GetStrMess("Messages.Goodbye").replace("%Player%", evt.getPlayer().getDisplayName()));
        }
    }

    @EventHandler
    public void OpenMenu(PlayerInteractEvent evt) {

        if(!main.worlds.contains(evt.getPlayer().getWorld().getName())) {
            return;
        }

        Player p = evt.getPlayer();
        // A player head must be owned by this player, as join gives it; a head with no owner
        // throws and is swallowed. Any other configured item opens the menu as it is.
        if (p.getItemInHand().getType() == main.GetMat("Config.Menu.Id")) {
            try {
                if (p.getItemInHand().getType() != Material.PLAYER_HEAD
                        || ((SkullMeta) p.getItemInHand().getItemMeta()).getOwner().equals(p.getName())) {
                    // The command is run as the player, so Comando's lobbyutils.open permission
                    // check still applies.
                    main.getServer().dispatchCommand(p, "lobbyutils");
                }
            }
            catch (Exception e) {
                return;
            }
        }
    }

    @EventHandler
    public void ThrowItems(PlayerDropItemEvent evt) {

        if(!main.worlds.contains(evt.getPlayer().getWorld().getName())) {
            return;
        }
        
        // When Drop-items is true, drops are blocked; false lets players drop items.
        boolean enable = main.GetBolCon("Config.Settings.Drop-items");
        if(enable) {
            evt.setCancelled(true);
        }
    }

    @EventHandler
    public void PickUpItem(PlayerPickupItemEvent evt) {

        if(!main.worlds.contains(evt.getPlayer().getWorld().getName())) {
            return;
        }
        
        // When Pick-up-items is true, pickups are blocked; false lets players pick items up.
        boolean enable = main.GetBolCon("Config.Settings.Pick-up-items");
        if(enable) {
            evt.setCancelled(true);
        }
    }

}
