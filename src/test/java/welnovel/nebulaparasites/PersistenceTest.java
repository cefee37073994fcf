/*
 * Runs the server as separate processes sharing one directory under target/test-run, and checks
 * that saved world data and edited config survive a stop and restart. The directory name includes
 * the process id, so parallel JVMs never share a world. has, from CommandsTest, asserts that the
 * text contains each given string.
 */
package welnovel.nebulaparasites;

import static org.junit.jupiter.api.Assertions.*;
import static welnovel.nebulaparasites.CommandsTest.has;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.server.Main;
import org.junit.jupiter.api.Test;

class PersistenceTest {
    private static final String W = "nebulaparasites warning ", P = "nebulaparasites phase ", E = "nebulaparasites event ";

    private static Path dir(String name) {
        return Path.of("target", "test-run", name + "-" + ProcessHandle.current().pid());
    }

    @Test
    void savedDataSurvivesStopAndStart() throws Exception {
        Path dir = dir("saved");
        // Pig #3 dies while infected and is expected to count as one transformed inf_pig. After
        // these commands the output must show phase 2 with 9993 points.
        has(ConsoleHost.runProcess(dir, "summon minecraft:pig 10 64 10", "effect give 3 nebulaparasites:infection 100 2", "kill 3",
                        P + "set_phase 3", P + "set_loss true", P + "set_gain false", P + "add_point -7", W + "add_colony 5 64 5",
                        W + "add_meteor 300 60 -300", W + "add_save_zone -500 64 -500", E + "set_event 2", "time set 48000", "tick 41", "stop"),
                "Summoned minecraft:pig #3", "Evolution Phase: 2   Evolution Points: 9993");
        // The second process reads every value back from disk: 7 points short of the next phase,
        // progress off, regress on, and the colony, meteor, safe zone and event. The colony at 500
        // 64 500 is refused as too close to the saved colony.
        has(ConsoleHost.runProcess(dir, P + "info", P + "transformed_parasites", W + "info", W + "info_safe_zones", E + "info",
                        W + "add_colony 500 64 500", "stop"),
                "Evolution Phase: 2\nEvolution Points: 9993\nPoints required for next phase: 7\nCan the phase progress: false\n"
                        + "Can the phase regress: true", "- nebulaparasites:inf_pig: 1",
                "Active Colonies:\n- Position: 5 64 5 | Level: 0", "Active Meteorites:\n- Position: 300 60 -300 | Level: 0",
                "Active Safe Zones:\n- Position: -500 64 -500 | Level: 0", "Event Day: 2\nEvent ID: 2",
                "The colony is placed too close to another colony.");
    }

    @Test
    void editedConfigTakesEffectOnNextStart() throws Exception {
        Path dir = dir("config");
        // The printed cap is 55 while the file says 50. After the cap is edited to 7 the printed
        // cap becomes 12, so 5 is added to the configured value in both cases.
        has(ConsoleHost.runProcess(dir, P + "info", "stop"), "Parasite Cap: 55");
        Path file = dir.resolve("run/config/nebulaparasites-common.toml");
        String toml = Files.readString(file);
        has(toml, "# Range: 0 ~ 2\nchat_info = 0", "parasiteCap = 50");
        // The regex swaps the whole "phase 2" list for one entry, "4;nebulaparasites:inf_cow;2;5".
        // The second run then lists only inf_cow, with weight 4, min 2 and max 5.
        toml = toml.replace("chat_info = 0", "chat_info = 2").replace("parasiteCap = 50", "parasiteCap = 7")
                .replaceFirst("\"phase 2\" = \\[[^]]*]", "\"phase 2\" = [\"4;nebulaparasites:inf_cow;2;5\"]");
        Files.writeString(file, toml);
        String out = ConsoleHost.runProcess(dir, P + "info", "nebulaparasites dev phase_spawn_list 2", "stop");
        has(out, "Parasite Cap: 12", "Weight:4\n>>>Parasite: nebulaparasites:inf_cow\n   Weight: 4  Min: 2  Max: 5");
        assertFalse(out.contains("inf_pig"), out);
        // The file must be byte-for-byte unchanged after the second run.
        assertEquals(toml, Files.readString(file));

        // Boots in-process with the edited config. Phase and warning info must reject a source
        // with permission 1, while event info succeeds with permission 2.
        ConsoleHost.boot(toml, "minecraft:plains");
        assertThrows(CommandSyntaxException.class, () -> Main.dispatcher().execute(P + "info", Main.playerSource().withPermission(1)));
        assertThrows(CommandSyntaxException.class, () -> Main.dispatcher().execute(W + "info", Main.playerSource().withPermission(1)));
        assertEquals(1, Main.dispatcher().execute(E + "info", Main.playerSource().withPermission(2)));
    }
}
