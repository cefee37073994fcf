/*
 * Defines an infected monster that keeps a pig's look and can name a plain pig as its original
 * form. A transformation calls onInitialTransform with the former mob to choose a skin, and
 * afterTransform broadcasts event 102; each melee hit broadcasts event 101. handleEntityEvent
 * turns bytes 100, 101 and 102 into skill ids 1, 2 and 3 with zeroed progress, and
 * animationProgressID turns skillProgress into an animation value. A phase spawn picks the skin
 * from the biome tags at the mob's block position instead.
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
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.PigVariant;
import net.minecraft.world.entity.animal.PigVariants;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Entity_InfPig extends NPEntityInfected {

    public Entity_InfPig(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void onInitialTransform(LivingEntity previous){
        // Only a pig source changes the skin: the cold variant gives 1, the warm variant 2, and
        // anything else 0. A non-pig source leaves the skin unchanged.
        if (previous instanceof Pig pig) {
            Holder<PigVariant> variant = pig.getVariant();
            if (variant.is(PigVariants.COLD)) {
                setSkin(1);
            } else if (variant.is(PigVariants.WARM)) {
                setSkin(2);
            } else{
                setSkin(0);
            }
        }
    }

    @Override
    public LivingEntity getOriginalEntity(Level level){
        // Replaces the base class's null with a newly built pig in the given level. It is only
        // constructed here, not added to the level or positioned.
        return new Pig(EntityType.PIG, level);
    }

    @Override
    public void afterTransform(){
        // The broadcast byte comes back through handleEntityEvent as case 102, which sets skill 3
        // from zero.
        level().broadcastEntityEvent(this, (byte)102);
    }

    //Death Loot

    @Override
    @Nullable
    public String[] getDeathLoot(){
        // Nullable, and no loot-name array is given for this type.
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
        // The super call runs first. A cold farm-animal biome then gives skin 1, otherwise a warm
        // one gives 2; cold wins when both tags match. Any other biome keeps the skin already set.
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
        // Broadcast before the infection roll, so the swing animation plays on every hit, not just
        // on infecting ones.
        level().broadcastEntityEvent(this, (byte)101);
        // With nextFloat in [0, 1), roughly 30 percent of hits add Infection for 1000 ticks at
        // amplifier 0 from the base class, meaning level I.
        if (this.random.nextFloat() < 0.3F ) {
            livingEntity.addEffect(new MobEffectInstance(NPEffects.INFECTION.getHolder().get(), 1000, this.getAmplifierSpreadInfectionEffect()));
        }
    }

    @Override
    protected void registerGoals() {
        // Lower priority numbers run first. Staying afloat beats melee pursuit at 1.15 times
        // speed, which beats idle looking.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));
        this.goalSelector.addGoal(2, new NPMeleeAttackGoal(this, 1.15D, false));
        // Retaliation comes first, then the nearest visible player, then any living entity, with
        // no line of sight needed.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, false));
    }

    @Override
    public void handleEntityEvent(byte pId){
        switch (pId){
            // Byte 100 maps to skillID 1, one of the two ids that animationProgressID handles
            // itself. Every case zeroes skillProgress and skillProgressPre so the animation
            // restarts.
            case 100: skillID = 1;skillProgress = 0;skillProgressPre = 0;break;
            case 101: skillID = 2;skillProgress = 0;skillProgressPre = 0;break;
            case 102: skillID = 3;skillProgress = 0;skillProgressPre = 0;break;
            default: super.handleEntityEvent(pId);
        }
    }

    @Override
    public float animationProgressID(byte id) {
        if (id != 1 && id != 3)
            return super.animationProgressID(id);
        // Ids 1 and 3 read skillProgress plus 0.01, capped at 1, so 0.2 gives 0.21 and 0.999 gives
        // 1.0. Other ids are passed to super.
        return Math.min(this.skillProgress + 0.01F, 1.0F);
    }

    //Attributes

    public static AttributeSupplier.Builder createAttributes() {
        // Default mob attributes with this type's health, speed, follow range, damage, armor and
        // toughness taken from NPAttributes.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, NPAttributes.HEALTH_INF_PIG)
                .add(Attributes.MOVEMENT_SPEED, NPAttributes.MOVEMENT_SPEED_INF_PIG)
                .add(Attributes.FOLLOW_RANGE, NPAttributes.FOLLOW_RANGE_INF_PIG)
                .add(Attributes.ATTACK_DAMAGE, NPAttributes.DAMAGE_INF_PIG)
                .add(Attributes.ARMOR, NPAttributes.ARMOR_INF_PIG)
                .add(Attributes.ARMOR_TOUGHNESS, NPAttributes.ARMOR_TOUGHNESS_INF_PIG);
    }

    //NaturalSpawn

    public static class NaturalSpawnSetting implements IPNaturalSpawnSetting{
        @Override
        public int getPointNaturalSpawn(){
            // Constant values supplied through IPNaturalSpawnSetting for this type.
            return 3;
        }

        @Override
        public byte phaseIgnoreRule(){
            return 3;
        }
    }
}
