/*
 * Starts net.minecraft.server.MinecraftServer as a child JVM for each case, types console lines
 * into it and checks the printed text for the mod's messages and for the state the show line
 * prints. Runs share only the working directory, where saved states are kept in
 * config/player_states.dat.
 */
package com.rentelio;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AmCommandTest {
    @BeforeAll
    static void forgetEarlierRuns() throws Exception {
        // Deleting the save file first keeps states left by an earlier test run from turning a
        // player's first am into an OFF.
        Files.deleteIfExists(Path.of("config/player_states.dat"));
    }

    // Types the lines into a new stand-in server's console; returns all it printed and logged.
    private static String server(String... lines) throws Exception {
        // Uses the test JVM's own java binary and classpath so the server finds the mod classes
        // and fabric.mod.json; stderr is merged in so log lines such as the INFO line are
        // captured.
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.server.MinecraftServer")
                .redirectErrorStream(true).start();
        server.getOutputStream().write(String.join("\n", lines).getBytes());
        // Closing stdin makes the server's readLine return null, which ends its loop and fires the
        // stopping event even without a stop line, so readAllBytes below can finish.
        server.getOutputStream().close();
        return new String(server.getInputStream().readAllBytes());
    }

    private static void assertShows(String output, String... expected) {
        for (String text : expected) {
            assertTrue(output.contains(text), output);
        }
    }

    @Test
    void modLoadsAndAmAnswersTheConsole() throws Exception {
        assertShows(server("am"), "INFO adminmode - Initializing AdminMode",
                "[Server] You must be a player to use this command!");
    }

    @Test
    void amOnSavesTheStateAndSwitchesToCreative() throws Exception {
        // Level 2 lets Ann run am; items={} shows the inventory was emptied after it was saved.
        assertShows(server("join Ann 2", "set Ann dirt 3", "run Ann am", "show Ann"), "[Ann] Your inventory is saved.",
                "[Ann] [#5CE688]AdminMode ON!", "Ann switched to Creative Mode", "Ann: creative", "items={}");
    }

    @Test
    void amOffRestoresTheStateAndSwitchesToSurvival() throws Exception {
        // Values changed while AdminMode is on differ from the saved ones, so the final show
        // proves xp 5, health 12.5, food 17, saturation 3.5 and dirt=3 come back, while the
        // position 9 70 9 is kept.
        String output = server("join Ben 2", "set Ben dirt 3", "set Ben xp 5", "set Ben health 12.5", "set Ben food 17",
                "set Ben saturation 3.5", "run Ben am", "set Ben pos 9 70 9", "set Ben stone 9", "set Ben xp 30",
                "set Ben health 20", "set Ben food 20", "set Ben saturation 5", "run Ben am", "show Ben");
        assertShows(output, "[Ben] Your inventory is restored.", "[Ben] [#E65C6C]AdminMode OFF!",
                "Ben switched back to Survival Mode",
                "Ben: survival minecraft:overworld pos=9 70 9 xp=5 health=12.5 food=17 saturation=3.5 items={dirt=3}");
    }

    @Test
    void amOffElsewhereIsRefusedNamingTheSavedDimensionUntilBack() throws Exception {
        Map<String, String> names = Map.of("minecraft:overworld", "Overworld", "minecraft:the_nether", "Nether",
                "minecraft:the_end", "End", "mymod:mine", "mymod:mine");
        List<String> lines = new ArrayList<>(List.of("join Dot 2", "set Dot dirt 3"));
        // Each dimension gets its own round (am on, move to other:place, am refused, show, move
        // back, am off), so Map.of's unordered iteration does not matter.
        names.keySet().forEach(dimension -> lines.addAll(List.of("set Dot dim " + dimension, "run Dot am",
                "set Dot dim other:place", "run Dot am", "show Dot", "set Dot dim " + dimension, "run Dot am")));
        lines.add("show Dot");
        String output = server(lines.toArray(String[]::new));
        names.values().forEach(name -> assertShows(output,
                "[Dot] [#FFFFFF]You must return to the [#E65C6C]" + name + "[#FFFFFF] before disabling AdminMode."));
        assertShows(output, "Dot: creative other:place", "Dot: survival", "items={dirt=3}");
    }

    @Test
    void playerBelowLevelTwoCannotRunAm() throws Exception {
        assertShows(server("join Eli 1", "run Eli am", "show Eli"), "[Eli] Unknown or incomplete command", "Eli: survival");
    }

    @Test
    void statesSurviveARestartInTheSaveFile() throws Exception {
        Files.writeString(Files.createDirectories(Path.of("config")).resolve("player_states.dat"), "damaged");
        server("join Fay 2", "set Fay dirt 3", "run Fay am", "stop");
        // The damaged file is expected to be moved to .bak rather than stop the save.
        assertShows(Files.readString(Path.of("config/player_states.dat.bak")), "damaged");
        assertShows(server("join Fay 2", "run Fay am", "show Fay"), "[Fay] [#E65C6C]AdminMode OFF!",
                "Fay: survival", "items={dirt=3}");
        // OFF dropped the entry from the file, so the next start turns AdminMode on again.
        assertShows(server("join Fay 2", "run Fay am"), "[Fay] [#5CE688]AdminMode ON!");
    }
}
