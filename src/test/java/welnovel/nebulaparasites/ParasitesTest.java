/*
 * Checks parasite entities: whom they target and infect, the friend rules, chasing, skill
 * animation progress, saving skin and points, and the health and loot of each type. Entities are
 * summoned by console command. The "#id" in the output is then parsed and looked up in the
 * overworld, so the test can inspect the live object. Each test places its entities at distant
 * coordinates and discards them afterwards, because all tests share one host and world.
 */
package welnovel.nebulaparasites;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.AABB;
import welnovel.nebulaparasites.entity.NPEntityBase;
import welnovel.nebulaparasites.init.NPEffects;
import welnovel.nebulaparasites.init.NPEntities;
import welnovel.nebulaparasites.init.NPItems;
import welnovel.nebulaparasites.util.NPAttributes;
import welnovel.nebulaparasites.util.NPConstant;

class ParasitesTest {
    /**
     * Captures the numeric entity id that the summon command prints after "#".
     */
    private static final Pattern SUMMONED = Pattern.compile("#(\\d+)");

    private static String run(String... lines) {
        ConsoleHost.boot();
        String out = ConsoleHost.run(lines);
        // Every command run through this helper also asserts that the output never mentions a
        // missing texture.
        assertFalse(out.contains("missing texture"), out);
        return out;
    }

    private static ServerLevel level() {
        return ConsoleHost.boot().overworld();
    }

    /**
     * The cast is unchecked. A caller that asks for the wrong type gets a ClassCastException only
     * where the value is used.
     */
    private static <T> T summon(String id, double x, double z) {
        Matcher m = SUMMONED.matcher(run("summon " + id + " " + x + " 64 " + z));
        assertTrue(m.find(), id);
        @SuppressWarnings("unchecked")
        T e = (T) level().getEntity(Integer.parseInt(m.group(1)));
        return e;
    }

    @Test
    void zombieHitsAPigThroughItsGoalAndInTimeInfectsIt() {
        MobEffectInstance infection = null;
        // Infection is random, so up to 40 fresh pig and zombie pairs are tried, each 60 blocks
        // further along z, until one pig is infected.
        for (int i = 0; i < 40 && infection == null; i++) {
            double z = 1000 + 60 * i;
            LivingEntity pig = summon("minecraft:pig", 3, z);
            NPEntityBase zombie = summon("nebulaparasites:inf_zombie", 6, z);
            run("tick 6");
            // Six ticks must be enough for the zombie to target the pig, land exactly one hit from
            // 10 health, and enter skill 2.
            assertEquals(pig, zombie.getTarget());
            assertEquals(10 - NPAttributes.DAMAGE_INF_ZOMBIE, pig.getHealth(), 1e-4);
            assertEquals(2, zombie.skillID, "event 101 from customAttackEntity");
            infection = pig.getEffect(NPEffects.INFECTION.getHolder().get());
            pig.discard();
            zombie.discard();
        }
        assertNotNull(infection, "no infection in 40 hits at 30%");
        assertEquals(0, infection.getAmplifier());
    }

    @Test
    void parasitesSpareParasitesAndFriendsButHurtASurvivalPlayer() {
        // A zombie and an infected pig three blocks apart must not target each other over 60
        // ticks, and the pig must stay at full health.
        NPEntityBase zombie = summon("nebulaparasites:inf_zombie", 3, -1000);
        LivingEntity infPig = summon("nebulaparasites:inf_pig", 6, -1000);
        run("tick 60");
        assertNull(zombie.getTarget());
        assertNull(((NPEntityBase) infPig).getTarget());
        assertEquals(infPig.getMaxHealth(), infPig.getHealth());

        LivingEntity pig = summon("minecraft:pig", 3, -996);
        LivingEntity cow = summon("minecraft:cow", 3, -1004);
        String[] friends = NPConstant.parasiteFriends;
        try {
            // With pigs as friends, the zombie refuses the pig but may attack the cow. Setting
            // parasiteFriends_rev inverts the list so only the pig is attackable. The infected pig
            // is refused in both cases.
            NPConstant.parasiteFriends = new String[] {"minecraft:pig"};
            assertFalse(zombie.canAttack(pig));
            assertTrue(zombie.canAttack(cow));
            NPConstant.parasiteFriends_rev = true;
            assertTrue(zombie.canAttack(pig));
            assertFalse(zombie.canAttack(cow));
            assertFalse(zombie.canAttack(infPig));
        } finally {
            NPConstant.parasiteFriends = friends;
            NPConstant.parasiteFriends_rev = false;
        }
        zombie.discard();
        infPig.discard();
        pig.discard();
        cow.discard();

        // The console player has full health after 40 ticks in creative. In survival the crude
        // form must target it and lower its health.
        LivingEntity player = Main.player();
        NPEntityBase crude = summon("nebulaparasites:crudeform_medium", 5, 0);
        try {
            run("tick 40");
            assertEquals(20.0F, player.getHealth());
            run("gamemode survival", "tick 40");
            assertEquals(player, crude.getTarget());
            assertTrue(player.getHealth() < 20.0F, "health " + player.getHealth());
        } finally {
            // Restores creative mode, effects and health, so later tests meet an unharmed player.
            run("gamemode creative");
            crude.discard();
            player.removeAllEffects();
            player.setHealth(20.0F);
        }
    }

    @Test
    void infectedFarmAnimalsChaseWithoutStandingStill() {
        String[] ids = {"inf_cow", "inf_pig", "inf_sheep"};
        for (int i = 0; i < ids.length; i++) {
            double z = 7000 + 100 * i;
            NPEntityBase parasite = summon("nebulaparasites:" + ids[i], 0, z);
            LivingEntity pig = summon("minecraft:pig", 10, z);
            run("tick 2");
            for (int t = 0; t < 300; t++) {
                // Whenever the pig is less than 6 blocks ahead, it is moved 10 blocks further. The
                // chaser then always has a target ahead and must gain x on each of 300 ticks.
                if (pig.getX() - parasite.getX() < 6) pig.setPos(pig.getX() + 10, 64, z);
                double x = parasite.getX();
                run("tick 1");
                assertTrue(parasite.getX() > x, ids[i] + " stood still at tick " + t);
            }
            parasite.discard();
            pig.discard();
        }
    }

    @Test
    void entityEventsRunTheClassSkillStepToTheEnd() {
        NPEntityBase zombie = summon("nebulaparasites:inf_zombie", 0, 3000);
        NPEntityBase crude = summon("nebulaparasites:crudeform_medium", 0, 3100);
        assertSkill(zombie, (byte) 102, 3, 0.01F);
        assertSkill(zombie, (byte) 101, 2, 0.05F);
        assertSkill(crude, (byte) 101, 1, 0.06F);
        zombie.discard();
        crude.discard();
    }

    /**
     * Triggers a skill by entity event and checks its progress. After 3 ticks progress is 3 *
     * step. smoothAnimationProgress(0.5F) must equal 2.5 * step, halfway between ticks 2 and 3.
     * Ticks then run until skillID is 0, with 200 as a cap. The total must be within one of ceil(1
     * / step): step 0.05 gives about 20 ticks, and step 0.01 gives about 100. Progress must end at
     * exactly 1.0.
     */
    private static void assertSkill(NPEntityBase e, byte event, int skill, float step) {
        level().broadcastEntityEvent(e, event);
        assertEquals(skill, e.skillID);
        run("tick 3");
        assertEquals(3 * step, e.skillProgress, 1e-4);
        assertEquals(2.5F * step, e.smoothAnimationProgress(0.5F), 1e-4);
        int ticks = 3;
        while (e.skillID != 0 && ticks < 200) {
            run("tick 1");
            ticks++;
        }
        assertEquals(Math.ceil(1 / step), ticks, 1.0);
        assertEquals(1.0F, e.skillProgress);
    }

    @Test
    void skinAndPointsSurviveSaveAndLoad() {
        ServerLevel level = level();
        // The entities are created but never added to the world. The tag from saveWithoutId is
        // loaded into a second fresh instance, which must read back skin 1 and 7 points.
        NPEntityBase sim = NPEntities.SIM_PLAYER.get().create(level, EntitySpawnReason.COMMAND);
        sim.setSkin(1);
        sim.parasitePoints = 7;
        CompoundTag tag = sim.saveWithoutId(new CompoundTag());
        NPEntityBase loaded = NPEntities.SIM_PLAYER.get().create(level, EntitySpawnReason.COMMAND);
        loaded.load(tag);
        assertEquals(1, loaded.getSkin());
        assertEquals(7, loaded.parasitePoints);
    }

    @Test
    void eachIdSummonsWithItsOwnHealthAndDropsItsCustomLoot() {
        // The id and health arrays are paired by index. Entity i is placed at x = 100 * i so the
        // loot boxes never overlap.
        String[] ids = {"inf_pig", "inf_cow", "inf_sheep", "inf_zombie", "sim_player", "crudeform_small", "crudeform_medium"};
        double[] health = {NPAttributes.HEALTH_INF_PIG, NPAttributes.HEALTH_INF_COW, NPAttributes.HEALTH_INF_SHEEP,
                NPAttributes.HEALTH_INF_ZOMBIE, NPAttributes.HEALTH_SIM_PLAYER, NPAttributes.HEALTH_CRUDEFORM_SMALL,
                NPAttributes.HEALTH_CRUDEFORM_MEDIUM};
        for (int i = 0; i < ids.length; i++) {
            NPEntityBase e = summon("nebulaparasites:" + ids[i], 100 * i, 5000);
            // Locale.ROOT keeps the decimal point as "." whatever the machine locale is.
            String h = String.format(java.util.Locale.ROOT, "health %.1f/%.1f", health[i], health[i]);
            assertTrue(run("entities").contains("#" + e.getId() + " nebulaparasites:" + ids[i] + " at " + 100 * i + ".00 64.00 5000.00 " + h), ids[i]);
            // Steps through skins 0 to 2 with a tick after each, so every skin is active at least
            // once before death.
            for (int skin = 0; skin < 3; skin++) {
                e.setSkin(skin);
                run("tick 1");
            }
            e.addCustomDeathLoot("nebulaparasites:meteorite_core");
            run("kill " + e.getId());
            // The one-block box around the spawn must hold exactly one item, the meteorite core.
            // It is discarded so the next pass starts clean.
            var drops = level().getEntitiesOfClass(ItemEntity.class, new AABB(100 * i - 1, 63, 4999, 100 * i + 1, 66, 5001));
            assertEquals(1, drops.size(), ids[i]);
            assertEquals(NPItems.METEORITE_CORE_ITEM.get(), drops.get(0).getItem().getItem());
            drops.get(0).discard();
        }
    }
}
