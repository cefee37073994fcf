/*
 * Exercises the meteor shower event and safe zones on the shared console host. Commands drive the
 * server, and the tests check both the printed text and the meteor, colony and safe-zone maps in
 * the world warning data. Several tests change static settings on NPConstant and EventMain. Each
 * test puts them back in a finally block, because later tests on the same host read the same
 * statics.
 */
package welnovel.nebulaparasites;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import welnovel.nebulaparasites.custom.EventMain;
import welnovel.nebulaparasites.custom.ServerData;
import welnovel.nebulaparasites.util.NPConstant;
import welnovel.nebulaparasites.util.NPWorldEvoData;
import welnovel.nebulaparasites.util.NPWorldWarningData;

class MeteorShowerTest {

    /**
     * Each call goes through ConsoleHost.boot, so every helper and test can reach the overworld
     * without setup of its own.
     */
    private static ServerLevel level() {
        return ConsoleHost.boot().overworld();
    }

    /**
     * Sets the absolute clock, lets 41 ticks pass, then returns the event info text. Callers read
     * the "Event Day" and "Event ID" lines to see what the day and chance rules decided for that
     * time.
     */
    private static String eventAt(long time) {
        return ConsoleHost.run("time set " + time, "tick 41", "nebulaparasites event info");
    }

    @Test
    void eventThreeDropsTheShowerOnTheNextRun() {
        NPWorldWarningData warnings = NPWorldWarningData.getOrCreate(level());
        // Copies the meteor positions that already exist, so the set difference later counts only
        // meteors added by this shower.
        Set<BlockPos> before = new HashSet<>(warnings.getMeteor().keySet());
        // Forces phase 3 for the shower and supplies one well-formed "x;z" extra meteorite entry.
        // The entry "bad" has no separator, so the run must get past a malformed entry.
        NPConstant.meteoritePhaseSet = 3;
        NPConstant.extraMeteorites = new String[] {"2000;3000", "bad"};
        EventMain.DEBUG = true;
        try {
            String out = ConsoleHost.run("nebulaparasites event set_event 3", "tick 41",
                    "nebulaparasites warning info", "nebulaparasites phase info", "nebulaparasites event info");
            assertTrue(out.contains("TICK"), out);
            // Counts "BlockPos{x=" occurrences by splitting the output. The limit of -1 keeps
            // trailing empty pieces, so the count is always the piece count minus one; exactly
            // four are expected.
            assertEquals(4, out.split("BlockPos\\{x=", -1).length - 1, out);
            assertTrue(out.contains("[client] A meteor shower has begun."), out);
            // The extra entry 2000;3000 is expected to land at height 56.
            assertTrue(out.contains("- Position: 2000 56 3000 | Level: 0"), out);
            assertTrue(out.contains("Evolution Phase: 3"), out);
            assertTrue(out.contains("Event ID: 100"), out);
            Set<BlockPos> added = new HashSet<>(warnings.getMeteor().keySet());
            added.removeAll(before);
            assertTrue(added.size() >= 2, added.toString());
            // The structure expected at the extra meteorite: a core at the listed spot, obsidian
            // one block above it, and lava two blocks east.
            assertEquals("nebulaparasites:meteorite_core\nminecraft:obsidian\nminecraft:lava\n",
                    ConsoleHost.run("block 2000 56 3000", "block 2000 57 3000", "block 2002 56 3000"));
            // Once the event ID is 100, another 41-tick run must not announce a second shower.
            assertFalse(ConsoleHost.run("tick 41").contains("meteor shower"));
        } finally {
            EventMain.DEBUG = false;
            NPConstant.meteoritePhaseSet = 0;
            NPConstant.extraMeteorites = new String[0];
            // Phase -1 is the value the other test classes reset to after a test.
            NPWorldEvoData.getOrCreate(level()).setPhase((byte) -1, level());
        }
    }

    @Test
    void dayAndChanceRulesArmAndStartTheEvent() {
        ServerData data = ServerData.getOrCreate(level().getServer());
        // Keeps the configured start chance so the finally block can restore it.
        float chance = NPConstant.eventMeteoriteChanceStart;
        try {
            // With a chance of 0, day 6 (6 * 24000 + 1000) must leave the event at 0, while day 7
            // must still arm event 2.
            NPConstant.eventMeteoriteChanceStart = 0;
            data.reset();
            assertTrue(eventAt(6 * 24000 + 1000).contains("Event Day: 6\nEvent ID: 0"));
            assertTrue(eventAt(7 * 24000 + 1000).contains("Event Day: 7\nEvent ID: 2"));
            // The same day 7 at time of day 14100 is expected to start the shower and switch the
            // ID to 100.
            String out = eventAt(7 * 24000 + 14100);
            assertTrue(out.contains("A meteor shower has begun.") && out.contains("Event ID: 100"), out);
            // Two days later the event day still reads 7, so the day is not recounted while event
            // 100 is active.
            assertTrue(eventAt(9 * 24000 + 15000).contains("Event Day: 7\nEvent ID: 100"));

            data.reset();
            // 3,000,000,000 is larger than an int can hold; 3,000,000,000 / 24000 = 125000, which
            // is the event day expected in the output.
            out = eventAt(3_000_000_000L + 1000);
            assertTrue(out.contains("Event Day: 125000\nEvent ID: 2"), out);

            // With a chance of 1, the event is already armed on day 1. After set_event 0, a later
            // check on the same day must not arm it again.
            NPConstant.eventMeteoriteChanceStart = 1;
            data.reset();
            assertTrue(eventAt(24000 + 1000).contains("Event Day: 1\nEvent ID: 2"));
            ConsoleHost.run("nebulaparasites event set_event 0");
            assertTrue(eventAt(24000 + 2000).contains("Event Day: 1\nEvent ID: 0"));
        } finally {
            NPConstant.eventMeteoriteChanceStart = chance;
            data.reset();
            // Puts the clock back to 0 so later tests start from day 0.
            level().setDayTime(0);
        }
    }

    @Test
    void purgeFieldIsPlacedRefusedAndRemoved() {
        // Places a level-2 field, a second level-2 field five blocks east of it, and a level-1
        // field 17 blocks south. The second level-2 field is expected to switch to its "off" block
        // and not be registered, while the level-1 field is accepted.
        String out = ConsoleHost.run("setblock 5000 64 5000 nebulaparasites:purge_field2",
                "setblock 5005 64 5000 nebulaparasites:purge_field2", "block 5005 64 5000",
                "setblock 5000 64 5017 nebulaparasites:purge_field1", "block 5000 64 5017",
                "nebulaparasites warning info_safe_zones");
        assertTrue(out.contains("nebulaparasites:purge_field2_off\n"), out);
        assertTrue(out.contains("- Position: 5000 64 5000 | Level: 2"), out);
        assertTrue(out.contains("- Position: 5000 64 5017 | Level: 1"), out);
        assertFalse(out.contains("5005 64 5000 |"), out);

        // Removing all three blocks must leave no safe zones registered.
        out = ConsoleHost.run("setblock 5000 64 5000 minecraft:air", "setblock 5005 64 5000 minecraft:air",
                "setblock 5000 64 5017 minecraft:air", "nebulaparasites warning info_safe_zones");
        assertTrue(out.contains("No safe zones found."), out);
    }

    @Test
    void safeZonesRefuseMeteorsAndColoniesInsideTheirRadius() {
        ServerLevel level = level();
        NPWorldWarningData data = NPWorldWarningData.getOrCreate(level);
        BlockPos zero = new BlockPos(-7000, 64, -7000);
        BlockPos three = new BlockPos(-9000, 64, -9000);
        try {
            // Registers a level-0 zone and a level-3 zone far from the other tests.
            assertTrue(data.addSave_Zone(zero, (byte) 0, level));
            assertTrue(data.addSave_Zone(three, (byte) 3, level));
            // addMeteor returns 2 when refused and 0 when accepted. 32 blocks from the level-0
            // zone is refused and 33 is accepted, so that radius includes its edge at 32.
            assertEquals(2, data.addMeteor(zero.offset(32, 0, 0), (byte) 0, level, false));
            assertEquals(0, data.addMeteor(zero.offset(33, 0, 0), (byte) 0, level, false));
            // Against the level-3 zone, a meteor 172 blocks away and a colony about 141 blocks
            // away are both refused, and neither is stored.
            assertEquals(2, data.addMeteor(three.offset(0, 0, 172), (byte) 0, level, false));
            assertEquals(2, data.addColony(three.offset(100, 0, 100), (byte) 0, level, false));
            assertFalse(data.getMeteor().containsKey(three.offset(0, 0, 172)));
            assertTrue(data.getColony().isEmpty());
        } finally {
            data.removeSave_Zone(zero);
            data.removeSave_Zone(three);
            // Removes the one meteor that was accepted, along with both zones.
            data.removeMeteor(zero.offset(33, 0, 0));
        }
    }
}
