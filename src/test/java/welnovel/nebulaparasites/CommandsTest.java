/*
 * Runs the mod's console commands (warning, phase, dev and event) through ConsoleHost and matches
 * the captured console text, then checks permission gating and tab completion through the
 * dispatcher. It also calls NPWorldWarningData and NPPhases directly to pin exact distance limits
 * and point-to-phase ranges. All tests share one booted server, its overworld and its player. So
 * each test that moves the player or changes saved warning or phase state puts it back in a
 * finally block before the next test sees it.
 */
package welnovel.nebulaparasites;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import org.junit.jupiter.api.Test;
import welnovel.nebulaparasites.entity.NPEntityBase;
import welnovel.nebulaparasites.init.NPPhases;
import welnovel.nebulaparasites.util.NPWorldEvoData;
import welnovel.nebulaparasites.util.NPWorldWarningData;

class CommandsTest {
    /**
     * Each prefix ends in a space, so a subcommand and its arguments can be appended directly.
     */
    private static final String W = "nebulaparasites warning ", P = "nebulaparasites phase ", D = "nebulaparasites dev ",
            E = "nebulaparasites event ";

    /**
     * The first call boots the server and later calls return the same one, so each test calls this
     * first to be sure Main.player() and the dispatcher exist.
     */
    private static ServerLevel level() {
        return ConsoleHost.boot().overworld();
    }

    /**
     * Matches substrings only, so several command outputs run together can be checked loosely; the
     * failure text is built lazily and shows the whole output.
     */
    static void has(String out, String... parts) {
        for (String part : parts) assertTrue(out.contains(part), () -> "missing <" + part + "> in:\n" + out);
    }

    /**
     * Locale.ROOT keeps the decimal separator a dot on any machine, so the text can be compared
     * with strings like "2000.50 67.00 2000.50".
     */
    private static String pos() {
        return String.format(Locale.ROOT, "%.2f %.2f %.2f", Main.player().getX(), Main.player().getY(), Main.player().getZ());
    }

    @Test
    void warningCommandsFromTheConsole() {
        level();
        try {
            // The second colony is 600 by 800 blocks away, 1000 horizontally, and is expected to
            // be rejected. Removal needs the exact block, so x 2001 reports that no colony was
            // found.
            has(ConsoleHost.run(W + "add_colony 2000 64 2000", W + "add_colony 2600 64 2800", W + "remove_colony 2001 64 2000",
                            W + "tp_colony 2000 64 2000"), "[client] A parasite colony has been founded.",
                    "The colony has been set at: BlockPos{x=2000, y=64, z=2000}", "The colony is placed too close to another colony.",
                    "No colony was found at BlockPos{x=2001, y=64, z=2000}.");
            // Teleporting to a colony is expected to put the player at the block centre, three
            // blocks above the colony's y (64 to 67).
            assertEquals("2000.50 67.00 2000.50", pos());
            // From 2000.5 67 2000.5, "~100 ~-4 ~" resolves to block 2100 63 2000. The meteor at
            // 2116 is only 16 blocks from it and is refused.
            has(ConsoleHost.run(W + "add_meteor ~100 ~-4 ~", W + "add_meteor 2116 63 2000", W + "tp_meteor 2100 63 2000"),
                    "[client] A meteor has landed.", "The meteor has landed at: BlockPos{x=2100, y=63, z=2000}",
                    "The meteor is placed too close to another meteor.");
            assertEquals("2100.50 66.00 2000.50", pos());
            // The zone at "~ ~ ~" lands on 2100 66 2000. The one at 2116 0 2000 is refused
            // although its y is 66 lower, and the meteor at 2130 lies 30 blocks from that zone,
            // inside its 32-block level-0 reach.
            has(ConsoleHost.run(W + "add_save_zone ~ ~ ~", W + "add_save_zone 2116 0 2000", W + "add_meteor 2130 63 2000",
                            W + "tp_safe_zone 2100 66 2000"), "A safe zone is set at: BlockPos{x=2100, y=66, z=2000}",
                    "The safe zone is placed too close to another safe zone.", "The meteor is placed too close to a safe zone.");
            // For a safe zone the teleport adds only one block (66 to 67), against three for
            // colonies and meteors.
            assertEquals("2100.50 67.00 2000.50", pos());
            has(ConsoleHost.run(W + "info", W + "info_safe_zones"), "Active Colonies:\n- Position: 2000 64 2000 | Level: 0",
                    "Active Meteorites:\n- Position: 2100 63 2000 | Level: 0", "Active Safe Zones:\n- Position: 2100 66 2000 | Level: 0");
            // Each removal runs twice, so the second run must report that nothing remains at that
            // spot.
            has(ConsoleHost.run(W + "remove_meteor 2100 63 2000", W + "remove_meteor 2100 63 2000", W + "remove_save_zone 2100 66 2000",
                    W + "remove_save_zone 2100 66 2000"), "The meteor at BlockPos{x=2100, y=63, z=2000} has been removed.",
                    "No meteor was found at", "The safe zone at BlockPos{x=2100, y=66, z=2000} has been removed.", "No safe zone was found at");
            // Gives the remove_all commands something to clear.
            ConsoleHost.run(W + "add_meteor 2100 63 2000", W + "add_save_zone 0 0 0");
            has(ConsoleHost.run(W + "remove_all_colonies", W + "remove_all_meteorites", W + "remove_all_safe_zones", W + "info",
                    W + "info_safe_zones"), "No colonies found.", "No meteorites found.", "No safe zones found.");
        } finally {
            // Puts the shared player back at the origin that other tests expect.
            Main.player().setPos(0, 64, 0);
        }
    }

    @Test
    void phaseCommandsFromTheConsole() {
        level();
        try {
            // set_phase 2 sets 3000 points and reports 7000 more to go, so phase 3 starts at
            // 10000. Phase 9 is refused and leaves phase 2 in place.
            has(ConsoleHost.run(P + "set_phase 2", P + "set_phase 9", P + "info"), "[client] The parasites have reached evolution phase 2.",
                    "Evolution Phase: 2\nEvolution Points: 3000\nPoints required for next phase: 7000");
            // With gain off, adding 50 leaves the points at 3000. "maybe" isn't accepted as a
            // boolean, so gain stays off.
            has(ConsoleHost.run(P + "set_gain false", P + "add_point 50", P + "set_gain maybe"), "Phase progression is disabled.",
                    "Evolution Phase: 2   Evolution Points: 3000   Points needed for next phase: 7000");
            assertFalse(NPWorldEvoData.getOrCreate(level()).getGain());
            // "1" counts as true. Adding 7000 reaches 10000 and phase 3, and the -100 that follows
            // is ignored because loss is still off.
            has(ConsoleHost.run(P + "set_gain 1", P + "add_point 7000", P + "add_point -100"), "Phase progression is enabled.",
                    "[client] The parasites have reached evolution phase 3.", "Evolution Phase: 3   Evolution Points: 10000");
            // "TRUE" and "0" are accepted, so loss is switched on and then off again. 10000 - 100
            // = 9900 drops to phase 2, 100 short of phase 3. set_point 600 applies even with loss
            // off and gives phase 1.
            has(ConsoleHost.run(P + "set_loss TRUE", P + "add_point -100", P + "set_loss 0", P + "set_point 600"),
                    "Phase regression is enabled.", "[client] The parasites have fallen back an evolution phase.",
                    "Evolution Phase: 2   Evolution Points: 9900   Points needed for next phase: 100", "Phase regression is disabled.",
                    "Evolution Phase: 1   Evolution Points: 600");
        } finally {
            // Restores phase -1 and the default gain and loss switches for the other tests.
            ConsoleHost.run(P + "set_phase -1", P + "set_gain true", P + "set_loss false");
        }
    }

    @Test
    void devCommandsFromTheConsole() {
        level();
        // Each call flips both debug flags, so this pair expects them to start false and the next
        // pair turns them back.
        assertEquals("DEBUG: true\nDEBUG: true\n", ConsoleHost.run(D + "debug_event", D + "debug_phase_spawn"));
        assertEquals("DEBUG: false\nDEBUG: false\n", ConsoleHost.run(D + "debug_event", D + "debug_phase_spawn"));
        // Only the mod's own entities pass; a vanilla pig is rejected with the NON-NPEntity
        // message.
        assertEquals("Successful\nFail - NON-NPEntity\n",
                ConsoleHost.run(D + "test_entity_spawn nebulaparasites:inf_pig", D + "test_entity_spawn minecraft:pig"));
        // An unknown id fails with the same message as a non-mod entity.
        has(ConsoleHost.run(D + "spawn_parasite nebulaparasites:inf_cow", D + "spawn_parasite nebulaparasites:nothing"), "Successful",
                "Fail - NON-NPEntity");
        has(ConsoleHost.run("entities"), "nebulaparasites:inf_cow at 0.00 64.00 0.00");
        // Removes the spawned parasites so they can't take part in other tests on the shared
        // level.
        level().getEntities().getAll().forEach(e -> { if (e instanceof NPEntityBase) e.discard(); });
        has(ConsoleHost.run(D + "test_message 3", D + "test_message -130"), "[client] The parasites have reached evolution phase 3.",
                "[client] A meteor has landed.");
        has(ConsoleHost.run(D + "phase_spawn_list 2", D + "phase_spawn_list_all_level 2", D + "random_fun 2"), "Level:minecraft:overworld",
                "Weight:70", ">>>Parasite: nebulaparasites:sim_player\n   Weight: 15  Min: 1  Max: 1",
                "[10;nebulaparasites:inf_pig;1;3;minecraft:overworld, ");
        // An argument of 7 is expected to print nothing at all.
        assertEquals("", ConsoleHost.run(D + "random_fun 7"));
    }

    @Test
    void eventCommandsFromTheConsole() {
        level();
        // set_event accepts at most 101, so 102 fails at argument parsing and the event ID stays
        // 3.
        has(ConsoleHost.run(E + "set_event 3", E + "set_event 102", E + "info"), "Integer must not be more than 101",
                "Event Day: 0\nEvent ID: 3");
        has(ConsoleHost.run(E + "reset_event", E + "info"), "Event Day: 0\nEvent ID: 0");
    }

    @Test
    void permissionsAndSuggestions() throws CommandSyntaxException {
        var d = Main.dispatcher();
        NPWorldWarningData data = NPWorldWarningData.getOrCreate(level());
        // Permission level 0 stands in for a player without operator rights.
        CommandSourceStack low = Main.playerSource().withPermission(0);
        assertEquals(1, d.execute(P + "info", low));
        // At level 0 set_phase can't be parsed at all, so execution throws instead of returning a
        // failure count.
        assertThrows(CommandSyntaxException.class, () -> d.execute(P + "set_phase 3", low));
        // A low-permission source is offered only these two phase subcommands.
        assertEquals(List.of("info", "transformed_parasites"), d.complete(P, low));

        // The maps are mutable copies, and the positions are far from everything the console tests
        // place.
        data.setColony(new HashMap<>(Map.of(new BlockPos(-4000, 64, -4000), (byte) 0)));
        data.setMeteor(new HashMap<>(Map.of(new BlockPos(-4100, 60, -4000), (byte) 1)));
        data.setSave_Zone(new HashMap<>(Map.of(new BlockPos(-4200, 64, 7), (byte) 2)));
        try {
            CommandSourceStack dev = Main.playerSource();
            assertEquals(List.of("-4000 64 -4000"), d.complete(W + "tp_colony ", dev));
            // Stored positions are offered as suggestions, filtered by the typed prefix "-41".
            assertEquals(List.of("-4100 60 -4000"), d.complete(W + "remove_meteor -41", dev));
            assertEquals(List.of("-4200 64 7"), d.complete(W + "tp_safe_zone -", dev));
            // A player source is offered its own block position; the console source gets no
            // suggestion.
            assertEquals(List.of("0 64 0"), d.complete(W + "add_colony ", dev));
            assertEquals(List.of(), d.complete(W + "add_colony ", Main.consoleSource()));
            // Suggestions come back in string order, so "100" sorts before "2", and typing "1"
            // narrows the list to "100".
            assertEquals(List.of("0", "1", "false", "true"), d.complete(P + "set_gain ", dev));
            assertEquals(List.of("0", "100", "2", "3"), d.complete(E + "set_event ", dev));
            assertEquals(List.of("100"), d.complete(E + "set_event 1", dev));
        } finally {
            // Clears the saved warning data of the shared level.
            data.removeAllColonies();
            data.removeAllMeteorites();
            data.removeAllSave_Zones();
        }
    }

    @Test
    void warningDistancesAndTooCloseCodes() {
        ServerLevel level = level();
        // Built directly with empty maps rather than fetched from the level, so these checks start
        // from nothing.
        NPWorldWarningData w = new NPWorldWarningData(new HashMap<>(), new HashMap<>(), new HashMap<>());
        BlockPos origin = new BlockPos(0, 64, 0);
        // Result codes: 0 means accepted, 1 too close to the same kind, and 2 too close to a safe
        // zone.
        assertEquals(0, w.addColony(origin, (byte) 0, level, false));
        // Exactly 1000 blocks away horizontally (600 by 800) is still too close, even with a
        // different y; 1001 along z is accepted.
        assertEquals(1, w.addColony(new BlockPos(600, -50, 800), (byte) 0, level, false));
        assertEquals(0, w.addColony(new BlockPos(0, 64, 1001), (byte) 0, level, false));
        assertEquals(0, w.addMeteor(origin, (byte) 0, level, false));
        // Meteors need more than 16 blocks between them: 17 passes here, while 16 failed on the
        // console.
        assertEquals(0, w.addMeteor(new BlockPos(17, 64, 0), (byte) 0, level, false));

        BlockPos zone = new BlockPos(5000, 64, 0);
        assertTrue(w.addSave_Zone(zone, (byte) 0, level));
        // A level-0 zone reaches 32 blocks inclusive, and the y of 0 against the zone's 64 doesn't
        // count against it.
        assertTrue(w.checkDistanceSave_Zone(new BlockPos(5032, 0, 0)));
        assertFalse(w.checkDistanceSave_Zone(new BlockPos(5033, 0, 0)));
        w.addSave_ZoneLVL(zone, (byte) 3, level);
        // At level 3 the same zone reaches at least 172 blocks.
        assertTrue(w.checkDistanceSave_Zone(new BlockPos(5172, 0, 0)));
        // A second safe zone 17 blocks away is accepted, while 16 was refused on the console.
        assertTrue(w.addSave_Zone(new BlockPos(5017, 64, 0), (byte) 0, level));
        // The colony lies 100 blocks from the level-3 zone, within its reach, so it gets code 2.
        assertEquals(2, w.addColony(new BlockPos(5100, 64, 0), (byte) 0, level, false));
    }

    @Test
    void phaseRangesAndPointGates() {
        ServerLevel level = level();
        // Parallel arrays of boundary values: phase 0 covers 0 to 499, phase 1 starts at 500,
        // phase 6 starts at 1000000, and -3000 to -1 is phase -1.
        int[] points = {-3001, -3000, -1, 0, 499, 500, 999999, 1000000, Integer.MAX_VALUE - 1};
        byte[] phases = {-2, -1, -1, 0, 0, 1, 5, 6, 6};
        for (int i = 0; i < points.length; i++) assertEquals(phases[i], NPPhases.getPhaseUsePoints(points[i]), "points " + points[i]);
        // Integer.MAX_VALUE maps to no phase at all.
        assertNull(NPPhases.getPhaseUsePoints(Integer.MAX_VALUE));

        NPWorldEvoData evo = new NPWorldEvoData(0, (byte) 0, true, true, new HashMap<>());
        evo.mathPoint(-3001, level);
        assertEquals(-2, evo.getPhase());
        // The test expects the phase to stay at -2, matching the null returned above for this
        // value.
        evo.setPoint(Integer.MAX_VALUE, level);
        assertEquals(-2, evo.getPhase());
    }
}
