/*
 * Routes infection events for living entities to per-entity-type transform rules and runs timed
 * transformations on the server tick. registerParasiteTransform fills a shared static rule list,
 * the player rule first and then rules from config. getTransformInfo picks the first rule whose
 * entity name equals the entity type's registry name, falling back to the default rule. The hurt,
 * death and effect callbacks each look up that rule and pass it the infection's amplifier, and the
 * duration where needed. Pending transforms wait in ParasiteNextAddTransform until
 * handlerTickServer moves them to the active list, where each counts down and then fires its rule.
 */
package welnovel.nebulaparasites.init;

import welnovel.nebulaparasites.entity.IPTransform;
import welnovel.nebulaparasites.util.config.NPConfig;
import welnovel.nebulaparasites.util.preset.NPTransformRules;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class NPTransform {
    /**
     * Entries are counted down on each handlerTickServer call and removed once their rule fires.
     */
    public static List<ActiveTransform> ParasiteActiveTransform = new ArrayList<>();
    /**
     * Queue that keeps new entries out of ParasiteActiveTransform while removeIf iterates it; it
     * is replaced by a fresh list after each move.
     */
    public static List<ActiveTransform> ParasiteNextAddTransform = new ArrayList<>();

    public static List<IPTransform> PARASITE_TRANSFORM_RULES = new ArrayList<>();
    public static IPTransform DEFAULT_TRANSFORM_RULE = new NPTransformRules.DefaultTransformRule();

    public static void registerParasiteTransform(){
        PARASITE_TRANSFORM_RULES.add(new NPTransformRules.PlayerTransformRule());
        autoConfigRegister(NPConfig.cfgTransformEntity);
    }
    /**
     * Each config line is "entity;value", and lines that do not split into exactly two fields are
     * skipped. Because lookup takes the first match, a later rule with the same entity name never
     * wins.
     */
    public static void autoConfigRegister(String[] transformConfig){
        for(String c : transformConfig){
            String[] elements = c.split(";");
            if(elements.length == 2) PARASITE_TRANSFORM_RULES.add(new NPTransformRules.CFGTransformRule(elements[0],elements[1]));
        }
    }

    public static void onEntityDeath(LivingEntity livingEntity, DamageSource damageSource){
        MobEffectInstance effectInstance = livingEntity.getEffect(NPEffects.INFECTION.getHolder().get());
        if(effectInstance != null) {
            IPTransform info = getTransformInfo(livingEntity);
            if(info != null) info.onInfectedDead(livingEntity, effectInstance.getAmplifier(), effectInstance.getDuration(),damageSource);
        }
    }
    public static void onEntityHurt(LivingEntity livingEntity, DamageSource damageSource) {
        MobEffectInstance effectInstance = livingEntity.getEffect(NPEffects.INFECTION.getHolder().get());
        if(effectInstance != null) {
            IPTransform info = getTransformInfo(livingEntity);
            if(info != null) info.onInfectedHurt(livingEntity, effectInstance.getAmplifier(), effectInstance.getDuration(),damageSource);
        }
    }
    /**
     * The chance to pass infection is 10% plus 10% per attacker amplifier, e.g. 30% at amplifier
     * 2, and certain from amplifier 9. The victim gets the attacker's amplifier and the attacker's
     * remaining duration plus 1200 ticks.
     */
    public static void entityHurtEntity(DamageSource damageSource, LivingEntity livingEntity){
        Entity entity = damageSource.getEntity();
        if(entity instanceof LivingEntity attacker){
            if(attacker.hasEffect(NPEffects.INFECTION.getHolder().get())){
                MobEffectInstance effectInstance = attacker.getEffect(NPEffects.INFECTION.getHolder().get());
                if(effectInstance != null)
                    if(livingEntity.getRandom().nextFloat() < 0.1f + 0.1f * effectInstance.getAmplifier())
                        livingEntity.addEffect(new MobEffectInstance(NPEffects.INFECTION.getHolder().get(), 1200 + effectInstance.getDuration(),effectInstance.getAmplifier()));
            }
        }
    }

    public static void onEffectAdded(LivingEntity livingEntity, int amplifier){
        IPTransform info = getTransformInfo(livingEntity);
        if(info != null) info.onInfectedAdded(livingEntity, amplifier);
    }
    public static void onEffectStarted(LivingEntity livingEntity, int amplifier){
        IPTransform info = getTransformInfo(livingEntity);
        if(info != null) info.onInfectedStarted(livingEntity, amplifier);
    }
    public static void onEffectEnded(LivingEntity livingEntity, int amplifier){
        IPTransform info = getTransformInfo(livingEntity);
        if(info != null) info.onInfectedEnd(livingEntity, amplifier);
    }
    public static void onEffectTick(ServerLevel level, LivingEntity livingEntity, int amplifier){
        IPTransform info = getTransformInfo(livingEntity);
        if(info != null) info.onInfectedTick(level,livingEntity, amplifier);
    }

    @Nullable
    public static IPTransform getTransformInfo(LivingEntity livingEntity){
        ResourceLocation registryName = ForgeRegistries.ENTITY_TYPES.getKey(livingEntity.getType());
        if(registryName == null) return null;
        String name = registryName.toString();
        for(IPTransform check : PARASITE_TRANSFORM_RULES) {
            if (check.getEntityName() == null) continue;
            if (check.getEntityName().equals(name)) return check;
        }
        return DEFAULT_TRANSFORM_RULE;
    }
    /**
     * Counting down before merging the queue means a newly queued entry has its first count on the
     * next call.
     */
    public static void handlerTickServer(){
        ParasiteActiveTransform.removeIf(ActiveTransform::countDown);
        if(!ParasiteNextAddTransform.isEmpty()) {
            ParasiteActiveTransform.addAll(ParasiteNextAddTransform);
            ParasiteNextAddTransform = new ArrayList<>();
        }
    }





    public static class ActiveTransform{
        int time;
        IPTransform rule;
        LivingEntity livingEntity;

        public ActiveTransform(int needTime, IPTransform r, LivingEntity entity){
            time = needTime;
            rule = r;
            livingEntity = entity;
        }
        /**
         * Decrements first, so needTime 0 fires on the first count. needTime 5 emits particles for
         * five counts and fires on the sixth. The cast needs the entity to be in a ServerLevel.
         */
        public boolean countDown(){
            if((--time) < 0){
                rule.startTransform(livingEntity, true);
                return true;
            } else {
                rule.spawnParticle((ServerLevel) livingEntity.level(), livingEntity, 0.1f, 2);
                rule.spawnParticle((ServerLevel) livingEntity.level(), livingEntity, 0.1f, 1);
                rule.spawnParticle((ServerLevel) livingEntity.level(), livingEntity, 0.1f, 1);
                return false;
            }
        }
    }
}
