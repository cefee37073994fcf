/*
 * Mob effect that never ticks. Only its presence matters: NPEffectInfection treats entities
 * carrying it as resisting infection.
 */
package welnovel.nebulaparasites.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class NPEffectCamouflage extends MobEffect {

    public NPEffectCamouflage(MobEffectCategory type, int color) {
        super(type, color);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return false;
    }
}
