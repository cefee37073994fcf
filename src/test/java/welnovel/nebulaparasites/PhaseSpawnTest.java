/*
 * Tests phase spawning: the nightly spawn loop, natural-spawn count, meteor distance, phase and
 * cap gates, biome filters, dev commands, light rules and the two position finders. setUp boots
 * the host and calls clear, which is also the AfterEach. Every test therefore starts and ends with
 * no parasites, phase -1, empty natural counts, no meteorites and the default constants. Those
 * defaults are a cap of 50, 5 more per player, a minimum distance of 32 and a maximum height of
 * 310, with time of day 0.
 */
package welnovel.nebulaparasites;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import welnovel.nebulaparasites.entity.IESpawnRule;
import welnovel.nebulaparasites.entity.NPEntityBase;
import welnovel.nebulaparasites.entity.infected.Entity_InfCow;
import welnovel.nebulaparasites.event.NPEventPhaseSpawn;
import welnovel.nebulaparasites.init.NPPhases;
import welnovel.nebulaparasites.util.NPConstant;
import welnovel.nebulaparasites.util.NPWorldEvoData;
import welnovel.nebulaparasites.util.NPWorldWarningData;
import welnovel.nebulaparasites.util.preset.IGetRandomPos;
import welnovel.nebulaparasites.util.preset.NPEntitySpawnRule;
import welnovel.nebulaparasites.util.preset.NPListGetRandomPos;

class PhaseSpawnTest {
    private ServerLevel level;
    private NPWorldEvoData data;

    @BeforeEach
    void setUp() {
        level = ConsoleHost.boot().overworld();
        data = NPWorldEvoData.getOrCreate(level);
        clear();
    }

    @AfterEach
    void clear() {
        // Discards parasites before resetting data, so nothing left over from a failed test adds
        // to the counts of the next one.
        parasites().forEach(Entity::discard);
        data.setPhase((byte) -1, level);
        data.setNaturalCreated(new HashMap<>());
        NPWorldWarningData.getOrCreate(level).removeAllMeteorites();
        NPEventPhaseSpawn.DEBUG = false;
        NPConstant.parasiteCap = 50;
        NPConstant.parasiteCapPlusPlayer = 5;
        NPConstant.minDistancePhaseSpawn = 32;
        NPConstant.maxYPhaseSpawn = 310;
        level.setDayTime(0);
    }

    private List<NPEntityBase> parasites() {
        return StreamSupport.stream(level.getEntities().getAll().spliterator(), false)
                .filter(e -> e instanceof NPEntityBase).map(e -> (NPEntityBase) e).toList();
    }

    /**
     * Uses a fresh spawner and a random seeded with 6, so runs repeat exactly, and makes 40
     * attempts around the console player. The return value counts every parasite in the level, so
     * callers discard old ones between calls.
     */
    private int spawnTries(NPPhases.PhaseUtilsValues value) {
        NPEventPhaseSpawn spawner = new NPEventPhaseSpawn();
        RandomSource random = RandomSource.create(6);
        for (int i = 0; i < 40; i++) spawner.spawnParasite(Main.player(), random, value, data);
        return parasites().size();
    }

    @Test
    void parasitesAppearAroundThePlayerAtNightButNotByDayOnOpenGround() {
        // With a meteor near the origin, phase 3 and night, 300 ticks must spawn parasites. The
        // count in the debug output must match the world, and every parasite must stand at y 64
        // within 80 blocks on x and z.
        String night = ConsoleHost.run("nebulaparasites warning add_meteor 10 64 10", "nebulaparasites dev debug_phase_spawn",
                "nebulaparasites phase set_phase 3", "time set 14000", "tick 300", "nebulaparasites phase info");
        assertTrue(night.contains("Spawned: "), night);
        int count = parasites().size();
        assertTrue(count > 0 && night.contains("Total Parasites: " + count), night);
        for (NPEntityBase p : parasites()) {
            BlockPos pos = p.blockPosition();
            assertTrue(Math.abs(pos.getX()) <= 80 && Math.abs(pos.getZ()) <= 80 && pos.getY() == 64, pos.toString());
        }

        parasites().forEach(Entity::discard);
        // The same setup by day on open ground must spawn nothing.
        String day = ConsoleHost.run("time set 1000", "tick 300", "nebulaparasites phase info");
        assertFalse(day.contains("Spawned: "), day);
        assertTrue(day.contains("Total Parasites: 0"), day);
    }

    @Test
    void naturalSpawnGateMeteorDistanceAndCapRefuse() {
        // At phase 0 the debug log must show checkNaturalSpawn failing for a parasite id, and
        // nothing may appear.
        String fresh = ConsoleHost.run("nebulaparasites dev debug_phase_spawn", "nebulaparasites phase set_phase 0", "tick 120");
        assertTrue(fresh.contains("FAIL <<<< checkNaturalSpawn: nebulaparasites:"), fresh);
        assertEquals(0, parasites().size());

        level.setDayTime(14000);
        NPPhases.PhaseUtilsValues cow = new NPPhases.PhaseUtilsValues((byte) 0, 1, "nebulaparasites:inf_cow", 1, 3);
        // Raising the natural inf_cow count to 2 and then 3 still spawns nothing while no meteor
        // is within distanceMeteor. Adding the meteor at 300 64 -300 lets spawns happen.
        cow.distanceMeteor = 500;
        data.addNaturalCreatedEntity("nebulaparasites:inf_cow", 2);
        assertEquals(0, spawnTries(cow));
        data.addNaturalCreatedEntity("nebulaparasites:inf_cow", 1);
        assertEquals(0, spawnTries(cow));
        NPWorldWarningData.getOrCreate(level).addMeteor(new BlockPos(300, 64, -300), (byte) 0, level, false);
        assertTrue(spawnTries(cow) > 0);
        parasites().forEach(Entity::discard);

        NPPhases.PhaseUtilsValues sim = new NPPhases.PhaseUtilsValues((byte) 4, 1, "nebulaparasites:sim_player", 1, 1);
        // The sim_player entry built for phase 4 spawns nothing while the world is at phase 4 and
        // spawns at phase 5.
        data.setPhase((byte) 4, level);
        assertEquals(0, spawnTries(sim));
        data.setPhase((byte) 5, level);
        assertTrue(spawnTries(sim) > 0);
        parasites().forEach(Entity::discard);

        NPPhases.PhaseUtilsValues zombies = new NPPhases.PhaseUtilsValues((byte) 5, 1, "nebulaparasites:inf_zombie", 3, 3);
        // With the cap at 0 and 2 added per player, 40 attempts at groups of 3 zombies yield
        // exactly 2.
        NPConstant.parasiteCap = 0;
        NPConstant.parasiteCapPlusPlayer = 2;
        assertEquals(2, spawnTries(zombies));
    }

    @Test
    void biomeTagNamesIncludeAndExclude() {
        BlockPos pos = new BlockPos(0, 64, 0);
        for (String filter : List.of("is_overworld", "!is_overworld", "is_forest")) {
            // Parses one entry whose last field is a biome tag filter. At the origin only plain
            // is_overworld passes: the "!" form is its negation, and is_forest does not match this
            // world.
            NPPhases.PhaseUtilsValues value = NPPhases.generatePhaseList(new String[] {"10;nebulaparasites:inf_pig;1;1;all;" + filter}, (byte) 0).get(0).value.get(0);
            assertEquals(filter.equals("is_overworld"), value.canSpawn(level, pos), filter);
        }
    }

    @Test
    void devCommandsAnswerByRuleOneAndTwo() {
        // test_entity_spawn only answers and never spawns. Vanilla mobs get "Fail - NON-NPEntity"
        // from both dev commands.
        assertEquals("Successful", ConsoleHost.run("nebulaparasites dev test_entity_spawn nebulaparasites:inf_cow").strip());
        assertEquals("Fail - NON-NPEntity", ConsoleHost.run("nebulaparasites dev test_entity_spawn minecraft:pig").strip());
        assertEquals("Fail - NON-NPEntity", ConsoleHost.run("nebulaparasites dev spawn_parasite minecraft:pig").strip());
        assertEquals(0, parasites().size());
        try {
            // Stone at y 65 covers the spot: inf_pig is still allowed but inf_cow fails. Removing
            // the floor at 63 as well makes inf_pig fail too. The finally block restores air above
            // and stone below.
            ConsoleHost.run("setblock 0 65 0 minecraft:stone");
            assertEquals("Successful", ConsoleHost.run("nebulaparasites dev test_entity_spawn nebulaparasites:inf_pig").strip());
            assertEquals("Fail", ConsoleHost.run("nebulaparasites dev test_entity_spawn nebulaparasites:inf_cow").strip());
            assertEquals("Fail", ConsoleHost.run("nebulaparasites dev spawn_parasite nebulaparasites:inf_cow").strip());
            assertEquals(0, parasites().size());
            ConsoleHost.run("setblock 0 65 0 minecraft:air", "setblock 0 63 0 minecraft:air");
            assertEquals("Fail", ConsoleHost.run("nebulaparasites dev test_entity_spawn nebulaparasites:inf_pig").strip());
        } finally {
            ConsoleHost.run("setblock 0 65 0 minecraft:air", "setblock 0 63 0 minecraft:stone");
        }
        // spawn_parasite places the entity exactly at the player's block position.
        assertEquals("Successful", ConsoleHost.run("nebulaparasites dev spawn_parasite nebulaparasites:inf_cow").strip());
        List<NPEntityBase> added = parasites();
        assertEquals(1, added.size());
        assertTrue(added.get(0) instanceof Entity_InfCow);
        assertEquals(Main.player().blockPosition(), added.get(0).blockPosition());
    }

    @Test
    void lightAnswersByPhaseBand() {
        IESpawnRule rule = NPEntitySpawnRule.SPAWN_RULES.get((byte) 2);
        BlockPos open = new BlockPos(300, 64, 300);
        BlockPos covered = new BlockPos(310, 64, 310);
        byte day = NPConstant.parasiteSpawnDay, night = NPConstant.parasiteSpawnNight;
        // The covered spot has stone six blocks above it, while the open spot has nothing
        // overhead.
        level.setBlock(covered.above(6), Blocks.STONE.defaultBlockState(), 3);
        try {
            level.setDayTime(1000);
            // The third argument is compared against parasiteSpawnDay and parasiteSpawnNight. On
            // open ground, the threshold itself gives 1 and one below it gives 2. The covered spot
            // gives 1 for night - 1 by day and by night.
            assertEquals(1, rule.canSpawnHere(level, open, day));
            assertEquals(2, rule.canSpawnHere(level, open, (byte) (day - 1)));
            assertEquals(1, rule.canSpawnHere(level, covered, (byte) (night - 1)));
            level.setDayTime(14000);
            assertEquals(1, rule.canSpawnHere(level, open, night));
            assertEquals(2, rule.canSpawnHere(level, open, (byte) (night - 1)));
            assertEquals(1, rule.canSpawnHere(level, covered, (byte) (night - 1)));
        } finally {
            level.setBlock(covered.above(6), Blocks.AIR.defaultBlockState(), 3);
        }
    }

    @Test
    void basicAndAdvKeepWithinDistanceAndYBounds() {
        NPPhases.PhaseUtilsValues any = new NPPhases.PhaseUtilsValues((byte) 5, 1, "nebulaparasites:inf_cow", 1, 1);
        IESpawnRule rule = NPEntitySpawnRule.SPAWN_RULES.get((byte) 2);
        for (IGetRandomPos finder : new IGetRandomPos[]{new NPListGetRandomPos.BASIC(), new NPListGetRandomPos.ADV()}) {
            String name = finder.getClass().getSimpleName();
            RandomSource random = RandomSource.create(7);
            BlockPos center = new BlockPos(0, 64, 0);
            int found = 0;
            // Across 2000 seeded tries, every position returned must lie within a 64-block square,
            // at least 32 blocks from the center (dx² + dz² ≥ 1024), and at y 64. At least one try
            // must succeed.
            for (int i = 0; i < 2000; i++) {
                BlockPos pos = finder.getRandomPos(level, center, random, (byte) 5, any, rule);
                if (pos == null) continue;
                found++;
                int dx = pos.getX(), dz = pos.getZ();
                assertTrue(Math.abs(dx) <= 64 && Math.abs(dz) <= 64 && dx * dx + dz * dz >= 32 * 32 && pos.getY() == 64, name + " " + pos);
            }
            assertTrue(found > 0, name);

            // A minimum distance of 100 is beyond the 64-block square, so every try must return
            // null.
            NPConstant.minDistancePhaseSpawn = 100;
            for (int i = 0; i < 500; i++) assertNull(finder.getRandomPos(level, center, random, (byte) 5, any, rule), name);
            // Ground 24 blocks below the center is still reached, but 33 below is not. When
            // nothing is found, 64 is compared with 0 so the assertion fails with the finder's
            // name.
            BlockPos above = new BlockPos(0, 88, 0);
            BlockPos pos = null;
            for (int i = 0; i < 2000 && pos == null; i++) pos = finder.getRandomPos(level, above, random, (byte) 5, any, rule);
            assertEquals(64, pos == null ? 0 : pos.getY(), name);
            BlockPos tooHigh = new BlockPos(0, 97, 0);
            for (int i = 0; i < 500; i++) assertNull(finder.getRandomPos(level, tooHigh, random, (byte) 5, any, rule), name);
            // Restores each constant inside the loop, so the second finder starts from the
            // defaults.
            NPConstant.minDistancePhaseSpawn = 32;

            // A height cap of 63 is below the ground at 64, so no position can be returned.
            NPConstant.maxYPhaseSpawn = 63;
            for (int i = 0; i < 500; i++) assertNull(finder.getRandomPos(level, center, random, (byte) 5, any, rule), name);
            NPConstant.maxYPhaseSpawn = 310;
        }
    }
}
