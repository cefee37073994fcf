/*
 * Base for assimilated mobs, giving defaults that subclasses may override: 5 transform points, 1
 * death-loss point, an infection amplifier drawn as 0 or 1 on each call, a spread radius of 8 and
 * a null feral version.
 */
package welnovel.nebulaparasites.entity.assimilated;

import welnovel.nebulaparasites.entity.NPEntityBase;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public abstract class NPEntityAssimilated extends NPEntityBase {

    public NPEntityAssimilated(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    public int getTransformPoints() {
        return 5;
    }

    public int getDeathLossPoints() {
        return 1;
    }

    public int getAmplifierSpreadInfectionEffect() {
        return this.random.nextInt(2);
    }

    public int getRadiusSpreadInfectionEffect() {
        return 8;
    }

    @Nullable
    public NPEntityBase getFeralVersion(Level level) {
        return null;
    }
}
