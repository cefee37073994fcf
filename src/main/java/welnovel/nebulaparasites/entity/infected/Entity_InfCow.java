/*
 * Defines an infected monster that keeps a cow's look and fights in melee. On a transformation,
 * onInitialTransform first reads the former mob to pick a skin, then afterTransform broadcasts
 * entity event 102; each attack broadcasts event 101. On the receiving side, handleEntityEvent
 * turns those bytes into skillID 3 or 2 and zeroes skillProgress and skillProgressPre, and
 * animationProgressID reads skillProgress back to drive the animation. A mob created by a phase
 * spawn instead gets its skin from the biome at its block position.
 */
package welnovel.nebulaparasites.entity.infected;

import welnovel.nebulaparasites.entity.IPNaturalSpawnSetting;
import welnovel.nebulaparasites.entity.ai.NPMeleeAttackGoal;
import welnovel.nebulaparasites.init.NPEffects;
import welnovel.nebulaparasites.util.NPAttributes;
import welnovel.nebulaparasites.util.NPWorldUtilities;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.CowVariant;
import net.minecraft.world.entity.animal.CowVariants;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Entity_InfCow extends NPEntityInfected {

    public Entity_InfCow(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void onInitialTransform(LivingEntity previous){
        // Only a cow source changes the skin: the cold variant gives 1, the warm variant 2, and
        // any other variant 0. For any other entity type the skin set before this call stays.
        if (previous instanceof Cow cow) {
            Holder<CowVariant> variant = cow.getVariant();
            if (variant.is(CowVariants.COLD)) {
                setSkin(1);
            } else if (variant.is(CowVariants.WARM)) {
                setSkin(2);
            } else{
                setSkin(0);
            }
        }
    }

    @Override
    public void afterTransform(){
        // Broadcast rather than set locally, so the byte reaches handleEntityEvent as case 102,
        // which starts skill 3 from zero progress.
        level().broadcastEntityEvent(this, (byte)102);
    }

    //Death Loot

    @Override
    @Nullable
    public String[] getDeathLoot(){
        // Marked nullable, and this type gives no loot-name array.
        return null;
    }

    //Phase Spawn Start

    @Override
    @Nullable
    public String[] getMobInside(){
        return null;
    }

    @Override
    public void onInitialPhaseSpawn(){
        // The super call runs first, and the checks below replace its skin only in cold or warm
        // farm-animal biomes. Cold is tested first, so a position tagged both ways gets 1.
        // Elsewhere the skin stays as it was.
        super.onInitialPhaseSpawn();
        if(NPWorldUtilities.checkBiomeTags(this.level(), this.blockPosition(), BiomeTags.SPAWNS_COLD_VARIANT_FARM_ANIMALS)){
            this.setSkin(1);
        } else if (NPWorldUtilities.checkBiomeTags(this.level(), this.blockPosition(), BiomeTags.SPAWNS_WARM_VARIANT_FARM_ANIMALS)) {
            this.setSkin(2);
        }
    }

    //Phase Spawn End

    @Override
    public void customAttackEntity(LivingEntity livingEntity){
        super.customAttackEntity(livingEntity);
        // Sent on every attack, before the infection roll, so the attack animation plays whether
        // or not the effect lands.
        level().broadcastEntityEvent(this, (byte)101);
        // nextFloat is uniform in [0, 1), so about 3 hits in 10 apply Infection for 1000 ticks (50
        // seconds) at the amplifier from getAmplifierSpreadInfectionEffect, which the base class
        // sets to 0, meaning level I.
        if (this.random.nextFloat() < 0.3F ) {
            livingEntity.addEffect(new MobEffectInstance(NPEffects.INFECTION.getHolder().get(), 1000, this.getAmplifierSpreadInfectionEffect()));
        }
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win. Floating in water outranks chasing a target at 1.3 times speed, which
        // outranks looking around.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));
        this.goalSelector.addGoal(2, new NPMeleeAttackGoal(this, 1.3D, false));
        // Targets are picked in this order: whoever hurt this mob, then a player it can see, then
        // any living entity, even one out of sight.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, false));
    }

    @Override
    public void handleEntityEvent(byte pId){
        switch (pId){
            // Each skill byte sets skillID and resets both progress values to 0, so a repeated
            // event restarts the animation instead of continuing it.
            case 101: skillID = 2;skillProgress = 0;skillProgressPre = 0;break;
            case 102: skillID = 3;skillProgress = 0;skillProgressPre = 0;break;
            default: super.handleEntityEvent(pId);break;
        }
    }

    @Override
    public float animationProgressID(byte id) {
        if (id != 1 && id != 3)
            return super.animationProgressID(id);
        // For ids 1 and 3, progress is skillProgress plus 0.01, capped at 1. For example, 0.5
        // gives 0.51 and 0.995 gives 1.0. Every other id goes to the super implementation.
        return Math.min(this.skillProgress + 0.01F, 1.0F);
    }

    //Attributes

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the default mob attributes and sets each combat stat from the NPAttributes
        // constants for this type, so balance changes belong there.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, NPAttributes.HEALTH_INF_COW)
                .add(Attributes.MOVEMENT_SPEED, NPAttributes.MOVEMENT_SPEED_INF_COW)
                .add(Attributes.FOLLOW_RANGE, NPAttributes.FOLLOW_RANGE_INF_COW)
                .add(Attributes.ATTACK_DAMAGE, NPAttributes.DAMAGE_INF_COW)
                .add(Attributes.ARMOR, NPAttributes.ARMOR_INF_COW)
                .add(Attributes.ARMOR_TOUGHNESS, NPAttributes.ARMOR_TOUGHNESS_INF_COW);
    }

    //NaturalSpawn

    public static class NaturalSpawnSetting implements IPNaturalSpawnSetting{
        @Override
        public int getPointNaturalSpawn(){
            // Fixed values read through IPNaturalSpawnSetting.
            return 3;
        }

        @Override
        public byte phaseIgnoreRule(){
            return 3;
        }
    }
}
