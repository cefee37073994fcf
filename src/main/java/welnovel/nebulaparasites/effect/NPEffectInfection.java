/*
 * Infection effect that passes its lifecycle to NPTransform. When it is added or started, entities
 * that resist it lose it at once; otherwise the hook is forwarded. While it runs, it ticks every
 * 100 ticks of remaining duration, calls the transform tick and may spread. Near its end it calls
 * the ended hook instead.
 */
package welnovel.nebulaparasites.effect;

import welnovel.nebulaparasites.entity.NPEntityBase;
import welnovel.nebulaparasites.init.NPEffects;
import welnovel.nebulaparasites.init.NPTransform;
import welnovel.nebulaparasites.util.NPEntityUtilities;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class NPEffectInfection extends MobEffect {

    public NPEffectInfection(MobEffectCategory type, int color) {
        super(type, color);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Ticks fire when the remaining duration is 10 past a multiple of 100, as in 310, 210, 110
        // and 10.
        return duration % 100 == 10;
    }

    @Override
    public boolean applyEffectTick(ServerLevel level, LivingEntity livingEntity, int amplifier) {
        MobEffectInstance effectInstance = livingEntity.getEffect(NPEffects.INFECTION.getHolder().get());
        if (effectInstance != null) {
            int duration = effectInstance.getDuration();

            // The last tick lands at duration 10, so this check catches it and ends the infection.
            // Returning false has the game remove the effect.
            if (duration <= 11) {
                NPTransform.onEffectEnded(livingEntity, amplifier);
                return false;
            }

            NPTransform.onEffectTick(level, livingEntity, amplifier);

            // Only ticks with duration 110 mod 300 match both rules, since ticks fall on 10 mod
            // 100. At those ticks there is a 30% spread chance.
            if (duration % 150 == 110 && livingEntity.getRandom().nextFloat() < 0.3F) NPEntityUtilities.spreadInfectionEffect(livingEntity, amplifier);
        }
        return true;
    }

    @Override
    public void onEffectAdded(LivingEntity livingEntity, int amplifier) {
        if (resistsInfection(livingEntity)) {
            livingEntity.removeEffect(NPEffects.INFECTION.getHolder().get());
            return;
        }
        super.onEffectAdded(livingEntity, amplifier);
        NPTransform.onEffectAdded(livingEntity, amplifier);
    }

    /**
     * Parasite entities, entities accepted by haveImmune and entities with camouflage all resist.
     */
    public boolean resistsInfection(LivingEntity livingEntity) {
        if (livingEntity instanceof NPEntityBase) return true;
        if (NPEntityUtilities.haveImmune(livingEntity)) return true;
        if (livingEntity.hasEffect(NPEffects.CAMOUFLAGE.getHolder().get())) return true;
        return false;
    }

    @Override
    public void onEffectStarted(LivingEntity livingEntity, int amplifier) {
        // The added and started hooks both run this check, so a resisting entity loses the effect
        // before any NPTransform hook sees it.
        if (resistsInfection(livingEntity)) {
            livingEntity.removeEffect(NPEffects.INFECTION.getHolder().get());
            return;
        }
        super.onEffectStarted(livingEntity, amplifier);
        NPTransform.onEffectStarted(livingEntity, amplifier);
    }
}
