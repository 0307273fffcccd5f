/*
 * Runs the plugin end to end on the stub server and checks what it prints. Each test gets a new
 * temporary plugins folder. enable() sends standard output into a buffer and loads Main, and run()
 * passes console lines to Server.handle and returns the printed text. has() checks that text for
 * fragments, while some tests compare the whole text. Tests that edit config.yml call enable()
 * again, so a new Server and Main read the edited file from the same folder.
 */
package cydarel.lobbyutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Enables the plugin in the stand-in server as the start does, then types players' actions on its console. */
class LobbyUtilsTest {
    /**
     * Player.openInventory prints this after the name for the 45-slot main menu, and
     * Inventory.toString then adds ", slot:item" for each filled slot.
     */
    static final String MAIN_MENU = "opens \"§6§lLobbyUtils\" (45)";
    /**
     * handle prints this when a click comes while Ana has nothing open, so a second click that
     * yields it proves the first one closed the menu.
     */
    static final String NO_MENU = "Ana has no inventory open";

    /**
     * JUnit gives each test a new empty folder, so each enable() writes the default files again.
     */
    @TempDir
    File plugins;
    Server server;
    Main main;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Kept so restore() can put the real standard output back.
     */
    final PrintStream console = System.out;

    @BeforeEach
    void enable() throws Exception {
        // Autoflush and UTF-8 keep the § colour signs intact in the captured text.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        // The constructor also points Bukkit.server at this instance, so the plugin's static
        // Bukkit calls reach it.
        server = new Server(plugins);
        // Enabling writes config.yml and messages.yml into plugins/lobbyutils, which the first
        // test compares with the jar resources.
        main = (Main) JavaPlugin.load(server, getClass().getClassLoader());
    }

    @AfterEach
    void restore() {
        // Without this, later output from JUnit or other tests would still go to the buffer.
        System.setOut(console);
    }

    String run(String... lines) {
        // Clears the output of enabling and of earlier runs, so only these lines' output is
        // returned.
        out.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Opens the main menu as Ana, clicks a button, then an option, and gives all that with her status. */
    String choose(int button, int option) {
        // button is a main-menu slot and option an options-menu slot; status prints
        // Player.toString, so abilities can be checked.
        return run("cmd Ana lobbyutils", "click Ana " + button, "click Ana " + option, "status Ana");
    }

    /**
     * Only checks that each fragment is present, not their order or count.
     */
    static void has(String output, String... parts) {
        for (String part : parts) {
            assertTrue(output.contains(part), () -> "«" + part + "» missing in:\n" + output);
        }
    }

    @Test
    void enablingWritesTheDefaultsAndTheNextStartReadsTheEditedConfig() throws Exception {
        Path folder = plugins.toPath().resolve("lobbyutils");
        for (String name : new String[] {"config.yml", "messages.yml"}) {
            assertEquals(new String(getClass().getResourceAsStream("/" + name).readAllBytes(), StandardCharsets.UTF_8),
                    Files.readString(folder.resolve(name)));
        }
        Path config = folder.resolve("config.yml");
        // Inserts lobby2 as a second list entry after world. The six spaces must match the
        // indentation of the existing entry, or the YAML takes another shape.
        Files.writeString(config, Files.readString(config).replace("- world", "- world\n      - lobby2"));
        // The file now exists and is not overwritten, so the new Main reads the edit.
        enable();
        has(run("join Ana lobby2"), "[Broadcast] §eAna §aha entrado al lobby.");
    }

    @Test
    void commandOpensTheFilledMainMenu() {
        // lobbyutils.open alone is enough to open the menu.
        has(run("join Ana world lobbyutils.open", "cmd Ana lobbyutils"), "Ana " + MAIN_MENU + ", 0:GRAY_STAINED_GLASS_PANE \"§7 \"",
                "43:GRAY_STAINED_GLASS_PANE \"§7 \"", "19:FEATHER \"§eVuelo\"", "21:SUGAR \"§bVelocidad de vuelo\"",
                "23:RABBIT_FOOT \"§aSalto\"", "25:ENDER_EYE \"§dJugadores\"", "40:OAK_SIGN \"§cSalir\"");
    }

    @Test
    void mainMenuButtonsOpenTheirOptionsOrClose() {
        // Stub hasPermission compares strings exactly, with no wildcard matching, so this passes
        // only if the plugin checks lobbyutils.* itself.
        run("join Ana world lobbyutils.*");
        // Option slot 0 is a filler pane; both clicks are cancelled, so no item can be taken.
        has(choose(19, 0), "opens \"§8Opciones\" (9), 0:BLACK_STAINED_GLASS_PANE \"§8 \"", "2:LIME_DYE \"§eVuelo\"",
                "6:RED_DYE \"§eVuelo\"", "click cancelled=true\nclick cancelled=true");
        has(choose(25, 0), "2:LIME_DYE \"§dJugadores\"", "6:RED_DYE \"§dJugadores\"");
        has(choose(21, 0), "1:IRON_INGOT \"§bVelocidad de vuelo §aI\"", "3:GOLD_INGOT \"§bVelocidad de vuelo §eIII\"",
                "5:DIAMOND \"§bVelocidad de vuelo §cV\"", "8:BARRIER \"§aRemover efectos\"");
        has(choose(23, 0), "1:IRON_INGOT \"§aSalto §aI\"");
        // Slot 40 closes the menu; the next click finds nothing open.
        has(run("cmd Ana lobbyutils", "click Ana 40", "click Ana 0"), "closes \"§6§lLobbyUtils\"", NO_MENU);
    }

    @Test
    void clicksOnNoItemAreCancelledInBothMenus() {
        run("join Ana world lobbyutils.*");
        String clicks = run("cmd Ana lobbyutils", "click Ana 44", "click Ana outside", "click Ana 19", "click Ana outside");
        // The fly click closes the main menu before the options menu opens.
        has(clicks, "click cancelled=true\nclick cancelled=true\nAna closes");
        // The last two lines are the fly click and the outside click in the options menu, both
        // cancelled.
        assertTrue(clicks.endsWith("click cancelled=true\nclick cancelled=true\n"), clicks);
    }

    @Test
    void optionsApplyEachAbility() {
        run("join Ana world lobbyutils.*", "join Bea world", "join Cid world");
        has(choose(19, 2), "[Ana] §aVuelo activado.", "flying=true allowFlight=true");
        has(choose(19, 6), "[Ana] §cVuelo desactivado.", "flying=false allowFlight=false");
        // Both other players are hidden, and Ana is not listed among the hidden.
        has(choose(25, 6), "[Ana] §cHas ocultado a los jugadores.", "hides=[Bea, Cid]");
        has(choose(25, 2), "[Ana] §aAhora ves a los jugadores.", "hides=[]");
        has(choose(21, 1), "[Ana] §aVelocidad de vuelo: nivel I.", "flySpeed=0.2");
        has(choose(21, 3), "[Ana] §aVelocidad de vuelo: nivel III.", "flySpeed=0.4");
        has(choose(21, 5), "[Ana] §aVelocidad de vuelo: nivel V.", "flySpeed=0.8");
        has(choose(21, 8), "[Ana] §cVelocidad de vuelo normal.", "flySpeed=0.1");
        // The jump amplifier is the level minus one, so level V gives 4.
        has(choose(23, 5), "[Ana] §aSalto: nivel V.", "effects=[JUMP 4]");
        // A weaker jump replacing a stronger one needs a forced add or removing the old effect
        // first, since the stub keeps the stronger effect otherwise.
        has(choose(23, 1), "[Ana] §aSalto: nivel I.", "effects=[JUMP 0]");
        has(choose(23, 3), "[Ana] §aSalto: nivel III.", "effects=[JUMP 2]");
        has(choose(23, 8), "[Ana] §cSalto desactivado.", "effects=[]");
    }

    @Test
    void joinResetsAbilitiesWelcomesAndGivesTheOwnHead() {
        run("join Ana world");
        Player ana = server.players.get("Ana");
        ana.setAllowFlight(true);
        ana.setFlying(true);
        ana.setFlySpeed(0.5F);
        ana.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 100, 1));
        ana.getInventory().setItem(4, null);
        // Rejoining reuses the same Player from the offline map, so only the join handler can
        // clear these values and fill slot 4 again.
        has(run("quit Ana", "join Ana world", "status Ana"), "[Broadcast] §eAna §aha entrado al lobby.",
                "flying=false allowFlight=false flySpeed=0.1 effects=[]", "4:PLAYER_HEAD owner=Ana");
    }

    @Test
    void quitSaysGoodbye() {
        has(run("join Ana world", "quit Ana"), "[Broadcast] §eAna §cha salido del lobby.");
    }

    @Test
    void rightClickWithTheOwnHeadOrAnotherConfiguredItemOpensTheMenu() throws Exception {
        has(run("join Ana world lobbyutils.open", "use Ana 4"), "Ana " + MAIN_MENU);
        Path config = plugins.toPath().resolve("lobbyutils/config.yml");
        // Changes the configured item id and restarts; using slot 4 must still open the menu.
        Files.writeString(config, Files.readString(config).replace("Id: PLAYER_HEAD", "Id: DIAMOND"));
        enable();
        has(run("join Ana world lobbyutils.open", "use Ana 4"), "Ana " + MAIN_MENU);
    }

    @Test
    void dropAndPickupAreCancelledInAnEnabledWorld() {
        // world is the entry listed in the default config.
        has(run("join Ana world", "drop Ana", "pickup Ana"), "drop cancelled=true", "pickup cancelled=true");
    }

    @Test
    void commandWithoutPermissionOrFromTheConsoleRefuses() {
        // The console line goes through dispatchCommand with the console as sender and gets the
        // same refusal.
        has(run("join Ana world lobbyutils.fly", "cmd Ana lobbyutils", "click Ana 0", "lobbyutils"),
                "[Ana] §cNo tienes permiso para abrir el menú.", NO_MENU, "[Console] §cNo tienes permiso para abrir el menú.");
        // The command exists, so false means the executor returned false or threw.
        assertFalse(server.dispatchCommand(server.players.get("Ana"), "lobbyutils"));
    }

    @Test
    void buttonWithoutItsPermissionClosesTheMenu() {
        run("join Ana world lobbyutils.open lobbyutils.fly");
        // Holding lobbyutils.fly without the fly-speed permission refuses button 21 but still
        // opens the fly options.
        has(run("cmd Ana lobbyutils", "click Ana 21", "click Ana 0"), "[Ana] §cNo tienes permiso para usar esta habilidad.", NO_MENU);
        has(choose(19, 0), "opens \"§8Opciones\"");
    }

    @Test
    void nothingHappensInAWorldThatIsNotEnabled() {
        // Ana got her head while she was in world, and the same Player keeps it in nether.
        run("join Ana world lobbyutils.open", "quit Ana");
        // Exact equality shows that nothing else was printed: no broadcast, no menu, and no head
        // given to Bea.
        assertEquals("drop cancelled=false\npickup cancelled=false\nBea: flying=false allowFlight=false flySpeed=0.1 effects=[] hides=[] "
                + "inventory=\"Inventario\" (36)\n", run("join Ana nether", "use Ana 4", "drop Ana", "pickup Ana", "join Bea nether", "status Bea"));
    }

    @Test
    void anotherPlayersHeadOpensNothing() {
        run("join Ana world lobbyutils.open", "join Bea world");
        // Gives Ana Bea's head in slot 5; slot 6 stays empty and reads as AIR.
        server.players.get("Ana").getInventory().setItem(5, server.players.get("Bea").getInventory().getItem(4));
        assertEquals("", run("use Ana 5", "use Ana 6"));
    }

    @Test
    void missingKeyGivesASpaceAndColourCodesAreTranslated() {
        // A missing key gives a single space.
        assertEquals(" ", main.GetStrMess("Messages.No-Existe"));
        assertEquals(" ", main.GetStrCon("Config.No-Existe"));
        // The caller replaces %Player%; & codes are already turned into §.
        assertEquals("§eAna §aha entrado al lobby.", main.GetStrMess("Messages.Welcome").replace("%Player%", "Ana"));
    }
}
