/*
 * Gives every infected mob shared defaults on top of NPEntityBase: 3 transform points, 1
 * death-loss point, infection spread at amplifier 0 in a radius of 5, and null for the original,
 * assimilated and feral forms.
 */
package welnovel.nebulaparasites.entity.infected;

import welnovel.nebulaparasites.entity.NPEntityBase;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public abstract class NPEntityInfected extends NPEntityBase {

    public NPEntityInfected(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public int getTransformPoints() {
        return 3;
    }

    @Override
    public int getDeathLossPoints() {
        return 1;
    }

    @Override
    public int getAmplifierSpreadInfectionEffect(){
        return 0;
    }

    @Override
    public int getRadiusSpreadInfectionEffect(){
        return 5;
    }

    /**
     * Null means this type names no plain counterpart. Entity_InfPig overrides it to build a pig.
     */
    @Nullable
    public LivingEntity getOriginalEntity(Level level){
        return null;
    }

    /**
     * Both form lookups return null here; a subclass has to override them to offer a form.
     */
    @Nullable
    public NPEntityBase getAssimilatedVersion(Level level){
        return null;
    }

    @Nullable
    public NPEntityBase getFeralVersion(Level level){
        return null;
    }
}
