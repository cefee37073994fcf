// Stand-in for the host's MobEffectInstance: an effect on an entity, with time left and level.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    // Host: one tick on its entity; false once the effect has ended.
    public boolean tick(ServerLevel level, LivingEntity entity) {
        // A duration of -1 ends here; Minecraft treats it as infinite.
        if (duration <= 0) return false;
        MobEffect e = effect.value();
        if (e.shouldApplyEffectTickThisTick(duration, amplifier) && !e.applyEffectTick(level, entity, amplifier)) return false;
        return --duration > 0;
    }

    // Host: a new application of the same effect; a higher level replaces, the same level may lengthen.
    public boolean update(MobEffectInstance other) {
        if (other.amplifier > amplifier || other.amplifier == amplifier && other.duration > duration) {
            amplifier = other.amplifier;
            duration = other.duration;
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        String name = effect.unwrapKey().map(k -> k.location().toString()).orElse(String.valueOf(effect.value()));
        return name + " x" + (amplifier + 1) + ", " + duration + " ticks";
    }
}
