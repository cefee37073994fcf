/*
 * Checks how the infection effect spreads and what infected mobs and the player turn into, all on
 * a snowy-plains server. Spread comes from meteors and colonies, is blocked by safe zones, and
 * also passes by hits and to neighbours. Transforms happen on effect end, player damage or death.
 * Further tests cover immunity lists and camouflage, points on kills and deaths, and the potions
 * with their brewing mixes. Before each test, reset clears entities, transform queues, warning
 * data and the player's state, and sets 2000 points with gain on and loss off. Each test works at
 * its own distant coordinates so infections don't reach across tests.
 */
package welnovel.nebulaparasites;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import welnovel.nebulaparasites.entity.NPEntityBase;
import welnovel.nebulaparasites.entity.assimilated.Entity_SimPlayer;
import welnovel.nebulaparasites.entity.infected.Entity_InfCow;
import welnovel.nebulaparasites.entity.infected.Entity_InfPig;
import welnovel.nebulaparasites.init.NPEffects;
import welnovel.nebulaparasites.init.NPTransform;
import welnovel.nebulaparasites.util.NPConstant;
import welnovel.nebulaparasites.util.NPWorldEvoData;
import welnovel.nebulaparasites.util.NPWorldWarningData;

class InfectionTest {
    static ServerLevel level;
    static Holder<MobEffect> infection;

    @BeforeAll
    static void boot() {
        level = ConsoleHost.boot(null, "minecraft:snowy_plains").overworld();
        infection = NPEffects.INFECTION.getHolder().get();
    }

    @BeforeEach
    void reset() {
        // The player is kept because Main.player() is reused by every test.
        for (Entity e : level.getEntities().getAll()) if (!(e instanceof Player)) e.discard();
        // These transform collections are static, so they must be emptied or queued transforms
        // from a previous test would fire here.
        NPTransform.ParasiteActiveTransform.clear();
        NPTransform.ParasiteNextAddTransform.clear();
        NPWorldWarningData w = NPWorldWarningData.getOrCreate(level);
        w.removeAllMeteorites();
        w.removeAllColonies();
        w.removeAllSave_Zones();
        Main.player().removeAllEffects();
        Main.player().setGameMode(GameType.CREATIVE);
        Main.player().setPos(0, 64, 0);
        // -2000 points puts the world in phase -1, following the ranges checked in CommandsTest.
        ConsoleHost.run("nebulaparasites phase set_point -2000", "nebulaparasites phase set_gain true", "nebulaparasites phase set_loss false");
    }

    static NPWorldEvoData evo() {
        return NPWorldEvoData.getOrCreate(level);
    }

    /**
     * Reads the new entity's numeric id from the text after '#' in the summon output; every mob
     * stands at y 64.
     */
    static LivingEntity summon(String id, int x, int z) {
        String out = ConsoleHost.run("summon " + id + " " + x + " 64 " + z);
        return (LivingEntity) ConsoleHost.boot().overworld().getEntity(Integer.parseInt(out.substring(out.indexOf('#') + 1).trim()));
    }

    /**
     * The box is one block wide around the given x and z, from y 63 to 66, so only entities that
     * stayed on their spawn spot are found.
     */
    static <T extends Entity> List<T> at(Class<T> type, int x, int z) {
        return ConsoleHost.boot().overworld().getEntitiesOfClass(type, new AABB(x - 0.5, 63, z - 0.5, x + 0.5, 66, z + 0.5));
    }

    static int created(String id) {
        return evo().getNaturalCreated().getOrDefault(id, 0);
    }

    @Test
    void meteorAndColonySpreadOnTheTickRollButNotIntoASafeZone() {
        NPWorldWarningData w = NPWorldWarningData.getOrCreate(level);
        // The expected amplifiers below equal these levels: 2 near the meteor and 1 near the
        // colony.
        assertEquals(0, w.addMeteor(new BlockPos(1000, 64, 1000), (byte) 2, level, false));
        assertEquals(0, w.addColony(new BlockPos(1000, 64, 1600), (byte) 1, level, false));
        // The zone sits 100 blocks from the meteor, and the third cow, 10 blocks inside it, must
        // never be infected.
        assertTrue(w.addSave_Zone(new BlockPos(1000, 64, 1100), (byte) 0, level));
        LivingEntity nearMeteor = summon("minecraft:cow", 1010, 1000);
        LivingEntity nearColony = summon("minecraft:cow", 1000, 1300);
        LivingEntity safe = summon("minecraft:cow", 1000, 1110);
        int meteorAmp = -1, colonyAmp = -1;
        // Rolls at least 40 rounds of 400 ticks so the safe cow is given a real chance to be
        // infected. It stops once both other cows carry the effect, or after 150 rounds.
        for (int i = 0; i < 150 && (i < 40 || meteorAmp < 0 || colonyAmp < 0); i++) {
            ConsoleHost.run("tick 400");
            if (nearMeteor.hasEffect(infection)) meteorAmp = nearMeteor.getEffect(infection).getAmplifier();
            if (nearColony.hasEffect(infection)) colonyAmp = nearColony.getEffect(infection).getAmplifier();
            assertFalse(safe.hasEffect(infection));
        }
        assertEquals(2, meteorAmp);
        assertEquals(1, colonyAmp);
    }

    @Test
    void anInfectedAttackerPassesInfectionOnAHit() {
        LivingEntity zombie = summon("minecraft:zombie", 2000, 2000);
        LivingEntity pig = summon("minecraft:pig", 2002, 2000);
        LivingEntity cow = summon("minecraft:cow", 2004, 2000);
        // The zombie gets amplifier 9 for 60 seconds; the cow is hit by an uninfected sheep as a
        // control.
        ConsoleHost.run("effect give " + zombie.getId() + " nebulaparasites:infection 60 9",
                "damage " + pig.getId() + " 1 by " + zombie.getId(), "damage " + cow.getId() + " 1 by " + summon("minecraft:sheep", 2006, 2000).getId());
        MobEffectInstance passed = pig.getEffect(infection);
        assertEquals(9, passed.getAmplifier());
        // 60 seconds is 1200 ticks, and the pig is expected to get that much plus another 1200.
        assertEquals(1200 + 1200, passed.getDuration());
        assertFalse(cow.hasEffect(infection));
    }

    @Test
    void theEffectSpreadsToANeighbourOnItsOwn() {
        LivingEntity sheep = summon("minecraft:sheep", 2, 0);
        // "@s" is the player at the origin, two blocks from the sheep. The effect is renewed each
        // round for up to 30 rounds of 1000 ticks.
        for (int i = 0; i < 30 && !sheep.hasEffect(infection); i++) ConsoleHost.run("effect give @s nebulaparasites:infection 50", "tick 1000");
        assertTrue(sheep.hasEffect(infection));
    }

    @Test
    void effectEndTransformsByTheConfigRuleKeepingTheVariantAsSkin() {
        LivingEntity pig = summon("minecraft:pig", 3000, 3000);
        // Snapshots taken before, since reset doesn't zero the creation tally.
        int points = evo().getPoint(), tally = created("nebulaparasites:inf_pig");
        // After 40 ticks the one-second effect is still running, so the pig must still be alive;
        // it changes only by the 80th tick.
        ConsoleHost.run("effect give " + pig.getId() + " nebulaparasites:infection 1", "tick 40");
        assertTrue(pig.isAlive());
        ConsoleHost.run("tick 40");
        assertFalse(pig.isAlive());
        Entity_InfPig infPig = at(Entity_InfPig.class, 3000, 3000).get(0);
        assertEquals(1, infPig.getSkin());
        // The world gains exactly the transform points of the new parasite.
        assertEquals(points + infPig.getTransformPoints(), evo().getPoint());
        assertEquals(tally + 1, created("nebulaparasites:inf_pig"));
    }

    @Test
    void hurtStartsTheTransformOnlyWhenThePlayerHits() {
        LivingEntity pig = summon("minecraft:pig", 4000, 4000);
        LivingEntity cow = summon("minecraft:cow", 4040, 4000);
        // Neither damage with no attacker nor damage from a cow starts the transform; only the
        // player's hit does.
        ConsoleHost.run("effect give " + pig.getId() + " nebulaparasites:infection 60",
                "damage " + pig.getId() + " 1", "damage " + pig.getId() + " 1 by " + cow.getId(), "tick 70");
        assertTrue(pig.isAlive());
        ConsoleHost.run("damage " + pig.getId() + " 1 by @s", "tick 70");
        assertFalse(pig.isAlive());
        assertEquals(1, at(Entity_InfPig.class, 4000, 4000).size());
    }

    @Test
    void deathTransformsAtOnceAndThePlayerOnlyOnDeath() {
        // The player's effect running out must not produce a copy of the player.
        ConsoleHost.run("effect give @s nebulaparasites:infection 1 2", "tick 80");
        assertTrue(at(Entity_SimPlayer.class, 0, 0).isEmpty());

        LivingEntity cow = summon("minecraft:cow", 5000, 5000);
        // Killing an infected cow produces the infected form at once, with no ticks run.
        ConsoleHost.run("effect give " + cow.getId() + " nebulaparasites:infection 60", "kill " + cow.getId());
        assertEquals(1, at(Entity_InfCow.class, 5000, 5000).size());

        Main.player().setPos(5010, 64, 5000);
        // The copy appears where the player died, while the player respawns back at x 0.
        ConsoleHost.run("gamemode survival", "effect give @s nebulaparasites:infection 60 2", "kill @s");
        assertEquals(1, at(Entity_SimPlayer.class, 5010, 5000).size());
        assertEquals(0.0, Main.player().getX());
    }

    @Test
    void parasitesListedAndCamouflagedEntitiesDropTheEffect() {
        LivingEntity infPig = summon("nebulaparasites:inf_pig", 6000, 6000);
        LivingEntity sheep = summon("minecraft:sheep", 6002, 6000);
        LivingEntity cow = summon("minecraft:cow", 6004, 6000);
        LivingEntity hidden = summon("minecraft:cow", 6006, 6000);
        String[] list = NPConstant.entityImmuneList;
        // The immune list is static and shared, so it is swapped here and restored in finally.
        NPConstant.entityImmuneList = new String[]{"minecraft:sheep"};
        try {
            // Camouflage is given first, so the later infection doesn't take hold on this cow.
            ConsoleHost.run("effect give " + hidden.getId() + " nebulaparasites:camouflage 60");
            for (LivingEntity e : List.of(infPig, sheep, cow, hidden)) ConsoleHost.run("effect give " + e.getId() + " nebulaparasites:infection 60");
            assertFalse(infPig.hasEffect(infection));
            assertFalse(sheep.hasEffect(infection));
            assertTrue(cow.hasEffect(infection));
            assertFalse(hidden.hasEffect(infection));

            // With _Rev set, the list is inverted: only the listed sheep can be infected and the
            // cow cannot.
            NPConstant.entityImmuneList_Rev = true;
            LivingEntity sheep2 = summon("minecraft:sheep", 6008, 6000);
            LivingEntity cow2 = summon("minecraft:cow", 6010, 6000);
            ConsoleHost.run("effect give " + sheep2.getId() + " nebulaparasites:infection 60", "effect give " + cow2.getId() + " nebulaparasites:infection 60");
            assertTrue(sheep2.hasEffect(infection));
            assertFalse(cow2.hasEffect(infection));
        } finally {
            NPConstant.entityImmuneList = list;
            NPConstant.entityImmuneList_Rev = false;
        }
    }

    @Test
    void killsAddPointsToTheLevelAndTheParasite() {
        NPEntityBase zombie = (NPEntityBase) summon("nebulaparasites:inf_zombie", 7000, 7000);
        LivingEntity pig = summon("minecraft:pig", 7002, 7000);
        // Starting from -1, the +3 from this kill reaches 2 and crosses into phase 0, which prints
        // the phase message.
        ConsoleHost.run("nebulaparasites phase set_point -1");
        String out = ConsoleHost.run("damage " + pig.getId() + " 20 by " + zombie.getId());
        assertTrue(out.contains("[client] The parasites have reached evolution phase 0."), out);
        assertEquals(-1 + 3, evo().getPoint());
        // Each pig kill gives the killing parasite 2 points of its own.
        assertEquals(2, zombie.parasitePoints);

        // Killing the player adds 10 to the world and 6 to the parasite.
        ConsoleHost.run("gamemode survival", "damage @s 100 by " + zombie.getId());
        assertEquals(2 + 10, evo().getPoint());
        assertEquals(2 + 6, zombie.parasitePoints);

        // With gain off the world stays at 12, while the parasite still collects its 2.
        ConsoleHost.run("nebulaparasites phase set_gain false", "damage " + summon("minecraft:pig", 7004, 7000).getId() + " 20 by " + zombie.getId());
        assertEquals(12, evo().getPoint());
        assertEquals(10, zombie.parasitePoints);
    }

    @Test
    void deathLossIsGatedByTheKillerAndTheLossSwitch() {
        ConsoleHost.run("nebulaparasites phase set_point 0", "nebulaparasites phase set_loss true");
        // A kill with no player killer costs nothing while only player kills are counted.
        ConsoleHost.run("kill " + summon("nebulaparasites:inf_pig", 8000, 8000).getId());
        assertEquals(0, evo().getPoint());
        // The player's kill drops the points from 0 to -1, falling back from phase 0 to phase -1.
        String out = ConsoleHost.run("damage " + summon("nebulaparasites:inf_pig", 8002, 8000).getId() + " 100 by @s");
        assertEquals(-1, evo().getPoint());
        assertTrue(out.contains("[client] The parasites have fallen back an evolution phase."), out);

        // A shared static flag, restored in finally; while it is false any death lowers the
        // points.
        NPConstant.onlyPlayerKillDecreasedPhase = false;
        try {
            ConsoleHost.run("kill " + summon("nebulaparasites:inf_pig", 8004, 8000).getId());
            assertEquals(-2, evo().getPoint());
        } finally {
            NPConstant.onlyPlayerKillDecreasedPhase = true;
        }
        // With loss off, even the player's kill leaves the points at -2.
        ConsoleHost.run("nebulaparasites phase set_loss false", "damage " + summon("nebulaparasites:inf_pig", 8006, 8000).getId() + " 100 by @s");
        assertEquals(-2, evo().getPoint());
    }

    @Test
    void potionsCarryTheirEffectsAndTheBrewingMixesAreRegistered() {
        // Each of the four infection potions carries the infection effect at an amplifier equal to
        // its level number.
        for (int lvl = 0; lvl <= 3; lvl++) {
            MobEffectInstance e = ForgeRegistries.POTIONS.getValue(ResourceLocation.parse("nebulaparasites:infection_potion_lvl" + lvl)).getEffects().get(0);
            assertEquals(infection.value(), e.getEffect().value());
            assertEquals(lvl, e.getAmplifier());
        }
        assertEquals(NPEffects.CAMOUFLAGE.get(), ForgeRegistries.POTIONS.getValue(ResourceLocation.parse("nebulaparasites:camouflage_potion")).getEffects().get(0).getEffect().value());
        // The mixes must be registered in exactly this order, each written as base potion +
        // ingredient = result.
        assertEquals(List.of("awkward+meteorite_core=infection_potion_lvl0", "infection_potion_lvl0+glowstone_dust=infection_potion_lvl1",
                "infection_potion_lvl1+glowstone_dust=infection_potion_lvl2", "infection_potion_lvl2+glowstone_dust=infection_potion_lvl3",
                "infection_potion_lvl0+fermented_spider_eye=camouflage_potion"), Main.brewing().mixes().stream().map(m ->
                ForgeRegistries.POTIONS.getKey(m.from().value()).getPath() + "+" + ForgeRegistries.ITEMS.getKey(m.ingredient()).getPath()
                        + "=" + ForgeRegistries.POTIONS.getKey(m.to().value()).getPath()).toList());
    }
}
