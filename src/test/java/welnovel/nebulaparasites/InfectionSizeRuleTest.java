/*
 * Checks which crude form an infected mob turns into, based on its size, under a config that turns
 * off the transform on player damage and empties entityInfectionTransform. The config only takes
 * effect when this class is the first in the JVM to boot, because ConsoleHost returns an
 * already-running server unchanged. The summon and at helpers come from InfectionTest.
 */
package welnovel.nebulaparasites;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static welnovel.nebulaparasites.InfectionTest.at;
import static welnovel.nebulaparasites.InfectionTest.summon;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import welnovel.nebulaparasites.entity.crude.Entity_CrudeForm_Medium;
import welnovel.nebulaparasites.entity.crude.Entity_CrudeForm_Small;
import welnovel.nebulaparasites.util.NPWorldEvoData;

class InfectionSizeRuleTest {
    static ServerLevel level;

    @BeforeAll
    static void boot() {
        level = ConsoleHost.boot("""
                [infection_immune]
                transformOnPlayerDamage = false
                entityInfectionTransform = []
                """, "minecraft:plains").overworld();
    }

    @Test
    void effectEndTransformsBySize() {
        LivingEntity zombie = summon("minecraft:zombie", 100, 100);
        LivingEntity pig = summon("minecraft:pig", 110, 100);
        // A one-second effect runs out well within the 80 ticks, so both mobs reach the effect-end
        // transform.
        ConsoleHost.run("effect give " + zombie.getId() + " nebulaparasites:infection 1", "effect give " + pig.getId() + " nebulaparasites:infection 1", "tick 80");
        assertEquals(1, at(Entity_CrudeForm_Medium.class, 100, 100).size());
        assertEquals(1, at(Entity_CrudeForm_Small.class, 110, 100).size());
        // Each natural transform is also counted per result id in the world's evolution data.
        assertEquals(1, NPWorldEvoData.getOrCreate(level).getNaturalCreated().get("nebulaparasites:crudeform_medium"));
    }

    @Test
    void hurtByANonPlayerStartsTheTransform() {
        LivingEntity cow = summon("minecraft:cow", 200, 200);
        // Damage with no attacker is expected to start the transform even under this config,
        // removing the cow within 70 ticks.
        ConsoleHost.run("effect give " + cow.getId() + " nebulaparasites:infection 60", "damage " + cow.getId() + " 1", "tick 70");
        assertFalse(cow.isAlive());
        assertEquals(1, at(Entity_CrudeForm_Small.class, 200, 200).size());
    }
}
