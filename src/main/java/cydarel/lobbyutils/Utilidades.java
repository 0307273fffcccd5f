/*
 * Builds the plugin's chest-style menus from config-driven materials, names and slots. maininv
 * lays out the main menu. Allow_Disallow builds the on/off options menu, used for fly and player
 * visibility. Number_set builds the three-tier options menu, used for fly speed and jump boost.
 * Both options menus use the Options-Gui title, which is how InvListener recognizes clicks in
 * them. InvListener calls the two options builders and then records which ability the player
 * picked.
 */
package cydarel.lobbyutils;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Utilidades {
    Main main;
    public Utilidades (Main main) {
        this.main = main;
    }
    /**
     * No holder is given, so the menu is tied to no block or entity; Bukkit requires size to be a
     * multiple of 9.
     */
    public Inventory CreateInventory(int size, String title) {
        return Bukkit.createInventory(null, size, title);
    }

    /**
     * Makes a single item whose display name is replaced by dn; the item's material alone is what
     * the listeners later match clicks against.
     */
    public ItemStack CreateItemStack(String dn, @Nonnull Material m) {
        ItemStack is = new ItemStack(m);
        ItemMeta im = is.getItemMeta();
        im.setDisplayName(dn);
        is.setItemMeta(im);
        return is;
    }

    /**
     * The player parameter is not read; the layout is the same for every player.
     */
    public void maininv(Inventory inv, Player p) {
        Material spacem = main.GetMat("Config.Main-Gui.Spacer.Id");
        String spaces = main.GetStrCon("Config.Main-Gui.Spacer.Name");

        Material velom = main.GetMat("Config.Main-Gui.Fly-Speed.Id");
        String velos = main.GetStrCon("Config.Main-Gui.Fly-Speed.Name");

        Material vuelm = main.GetMat("Config.Main-Gui.Fly.Id");
        String vuels = main.GetStrCon("Config.Main-Gui.Fly.Name");

        Material vism = main.GetMat("Config.Main-Gui.Players-Visibility.Id");
        String viss = main.GetStrCon("Config.Main-Gui.Players-Visibility.Name");

        Material jbm = main.GetMat("Config.Main-Gui.Jump-Boost.Id");
        String jbs = main.GetStrCon("Config.Main-Gui.Jump-Boost.Name");

        Material extm = main.GetMat("Config.Main-Gui.Exit.Id");
        String exts = main.GetStrCon("Config.Main-Gui.Exit.Name");


        // Fills slots 0 through 43 inclusive, which is 44 slots, with the spacer item. The main
        // menu size therefore must be at least 44, and slots from 44 up are left empty.
        for(int i = 0; i <= 43; i++) {
            ItemStack spacer = CreateItemStack(spaces, spacem);
            inv.setItem(i, spacer);
        }
        ItemStack sugar = CreateItemStack(velos, velom);
        ItemStack rabbit = CreateItemStack(jbs, jbm);
        ItemStack feather = CreateItemStack(vuels, vuelm);
        ItemStack ender_eye = CreateItemStack(viss, vism);
        ItemStack sign = CreateItemStack(exts, extm);

        // The configured button slots overwrite the spacers. If two buttons share a slot, the
        // later call wins, in the order Fly-Speed, Jump-Boost, Fly, Players-Visibility, Exit.
        inv.setItem(main.GetIntCon("Config.Main-Gui.Fly-Speed.Slot"), sugar);
        inv.setItem(main.GetIntCon("Config.Main-Gui.Jump-Boost.Slot"), rabbit);
        inv.setItem(main.GetIntCon("Config.Main-Gui.Fly.Slot"), feather);
        inv.setItem(main.GetIntCon("Config.Main-Gui.Players-Visibility.Slot"), ender_eye);
        inv.setItem(main.GetIntCon("Config.Main-Gui.Exit.Slot"), sign);


    }

    /**
     * The name is built from the Allow.Name template with %Hability% replaced by the ability's
     * menu name. For example, "Enable %Hability%" with Fly.Name "Fly" gives "Enable Fly". The name
     * stays null when mat is neither the Fly nor the Players-Visibility material.
     */
    public void Allow_Disallow(Material mat, Player p) {
        String name = null;
        if(mat.equals(main.GetMat("Config.Main-Gui.Fly.Id"))) {
            name = main.GetStrCon("Config.Options-Gui.Allow.Name").replace("%Hability%", main.GetStrCon("Config.Main-Gui.Fly.Name"));
        }
        else if(mat.equals(main.GetMat("Config.Main-Gui.Players-Visibility.Id"))) {
            name = main.GetStrCon("Config.Options-Gui.Allow.Name").replace("%Hability%", main.GetStrCon("Config.Main-Gui.Players-Visibility.Name"));
        }
        Inventory inv_opt = CreateInventory(main.GetIntCon("Config.Options-Gui.Size"), main.GetStrCon("Config.Options-Gui.Name"));
        ItemStack allow = CreateItemStack(name, main.GetMat("Config.Options-Gui.Allow.Id"));
        // The disallow item reuses the same name as the allow item; only its material, from
        // Disallow.Id, tells the two apart.
        ItemStack deny = CreateItemStack(name, main.GetMat("Config.Options-Gui.Disallow.Id"));
        // Slots 0 to 8 get spacers, so Options-Gui.Size must be at least 9; slots 2 and 6 are then
        // overwritten by the two buttons.
        for(int i = 0; i < 9; i++) {
            inv_opt.setItem(i, CreateItemStack(main.GetStrCon("Config.Options-Gui.Spacer.Name"), main.GetMat("Config.Options-Gui.Spacer.Id")));
        }

        inv_opt.setItem(2, allow);
        inv_opt.setItem(6, deny);

        // The main menu is closed first, and then the options menu opens in its place under the
        // Options-Gui title.
        p.closeInventory();
        p.openInventory(inv_opt);
    }

    /**
     * Works like Allow_Disallow but with three tier buttons, each named from its own template with
     * %Hability% replaced. The names stay null unless mat is the Fly-Speed or Jump-Boost material.
     */
    public void Number_set(Material mat, Player p) {
        String name1 = null; String name2 = null; String name3 = null;
        if(mat.equals(main.GetMat("Config.Main-Gui.Fly-Speed.Id"))) {
            name1 = main.GetStrCon("Config.Options-Gui.Progressive-habilities.First.Name").replace("%Hability%", main.GetStrCon("Config.Main-Gui.Fly-Speed.Name"));
            name2 = main.GetStrCon("Config.Options-Gui.Progressive-habilities.Second.Name").replace("%Hability%", main.GetStrCon("Config.Main-Gui.Fly-Speed.Name"));
            name3 = main.GetStrCon("Config.Options-Gui.Progressive-habilities.Third.Name").replace("%Hability%", main.GetStrCon("Config.Main-Gui.Fly-Speed.Name"));
        }
        else if(mat.equals(main.GetMat("Config.Main-Gui.Jump-Boost.Id"))) {
            name1 = main.GetStrCon("Config.Options-Gui.Progressive-habilities.First.Name").replace("%Hability%", main.GetStrCon("Config.Main-Gui.Jump-Boost.Name"));
            name2 = main.GetStrCon("Config.Options-Gui.Progressive-habilities.Second.Name").replace("%Hability%", main.GetStrCon("Config.Main-Gui.Jump-Boost.Name"));
            name3 = main.GetStrCon("Config.Options-Gui.Progressive-habilities.Third.Name").replace("%Hability%", main.GetStrCon("Config.Main-Gui.Jump-Boost.Name"));
        }

        Inventory inv_opt = CreateInventory(main.GetIntCon("Config.Options-Gui.Size"), main.GetStrCon("Config.Options-Gui.Name"));
        ItemStack bajo = CreateItemStack(name1, main.GetMat("Config.Options-Gui.Progressive-habilities.First.Id"));
        ItemStack medio = CreateItemStack(name2, main.GetMat("Config.Options-Gui.Progressive-habilities.Second.Id"));
        ItemStack alto = CreateItemStack(name3, main.GetMat("Config.Options-Gui.Progressive-habilities.Third.Id"));
        // The remove button's name is a fixed string rather than a config value; only its material
        // comes from config.
        ItemStack eliminar = CreateItemStack("§aRemover efectos", main.GetMat("Config.Options-Gui.Progressive-habilities.Desactivate.Id"));

        for(int i = 0; i < 9; i++) {
            inv_opt.setItem(i, CreateItemStack(main.GetStrCon("Config.Options-Gui.Spacer.Name"), main.GetMat("Config.Options-Gui.Spacer.Id")));
        }

        // Tiers sit in slots 1, 3 and 5 and the remove button in slot 8. Slots 0, 2, 4, 6 and 7
        // keep their spacers.
        inv_opt.setItem(1, bajo);
        inv_opt.setItem(3, medio);
        inv_opt.setItem(5, alto);

        inv_opt.setItem(8, eliminar);

        p.closeInventory();
        p.openInventory(inv_opt);
    }

}
