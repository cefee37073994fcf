/*
 * Defines an assimilated player-like mob that picks up loot, chooses one of two skins at spawn or
 * transform, and melee-attacks players and other living entities. Attacks and transformation
 * broadcast entity events 101 and 102, which handleEntityEvent turns into skillID 2 or 3 with
 * progress reset to zero, and animationProgressID gives the next progress value for ids 1 and 3.
 * Hits may infect the target.
 */
package welnovel.nebulaparasites.entity.assimilated;

import welnovel.nebulaparasites.entity.IPNaturalSpawnSetting;
import welnovel.nebulaparasites.entity.ai.NPFloatGoal;
import welnovel.nebulaparasites.entity.ai.NPMeleeAttackGoal;
import welnovel.nebulaparasites.init.NPEffects;
import welnovel.nebulaparasites.util.NPAttributes;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Entity_SimPlayer extends NPEntityAssimilated {

    public Entity_SimPlayer(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Returns a fixed true, so this mob may always pick up items.
     */
    public boolean canPickUpLoot() {
        return true;
    }

    @Override
    public void onInitialTransform(LivingEntity previous) {
        // nextInt(2) yields skin 0 or 1; onInitialPhaseSpawn makes the same choice.
        setSkin(this.random.nextInt(2));
    }

    @Override
    public void afterTransform() {
        // Sent through the level so that the matching handleEntityEvent case starts skill 3 from
        // zero progress.
        level().broadcastEntityEvent(this, (byte) 102);
    }

    @Override
    @Nullable
    public String[] getDeathLoot() {
        // Returns null, which @Nullable allows, unlike the empty arrays the crude forms return.
        return null;
    }

    @Override
    @Nullable
    public String[] getMobInside() {
        return null;
    }

    @Override
    public void onInitialPhaseSpawn() {
        super.onInitialPhaseSpawn();
        setSkin(this.random.nextInt(2));
    }

    @Override
    public void customAttackEntity(LivingEntity livingEntity) {
        super.customAttackEntity(livingEntity);
        this.swing(InteractionHand.MAIN_HAND);
        // Event 101 restarts skill 2 at zero progress wherever handleEntityEvent receives it.
        level().broadcastEntityEvent(this, (byte) 101);
        if (random.nextFloat() < 0.3F) {
            // 30% chance: INFECTION lasts 1000 ticks with amplifier 0 or 1 from the inherited
            // getAmplifierSpreadInfectionEffect.
            livingEntity.addEffect(new MobEffectInstance(NPEffects.INFECTION.getHolder().get(), 1000, this.getAmplifierSpreadInfectionEffect()));
        }
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win in the goal selector: floating comes first, then melee at 1.3 times
        // speed, then looking around.
        this.goalSelector.addGoal(0, new NPFloatGoal(this));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));
        this.goalSelector.addGoal(1, new NPMeleeAttackGoal(this, 1.3, false));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // Players are targeted only when visible (true), while the lower-priority LivingEntity
        // goal skips the sight check.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, false));
    }

    @Override
    public void handleEntityEvent(byte id) {
        switch (id) {
            case 102:
                this.skillID = 3;
                this.skillProgress = 0.0F;
                this.skillProgressPre = 0.0F;
                break;
            case 101:
                this.skillID = 2;
                this.skillProgress = 0.0F;
                this.skillProgressPre = 0.0F;
                break;
            default:
                super.handleEntityEvent(id);
        }
    }

    @Override
    public float animationProgressID(byte id) {
        if (id == 1 || id == 3) {
            // Starting from 0, this reaches 1.0 after 100 steps if each result is stored back;
            // skill 2 from event 101 is not matched here and uses the parent's value.
            return Math.min(skillProgress + 0.01F, 1.0F);
        }
        return super.animationProgressID(id);
    }

    public static class NaturalSpawnSetting implements IPNaturalSpawnSetting {
        public int getPointNaturalSpawn() {
            return 10;
        }

        public byte phaseIgnoreRule() {
            return 5;
        }

    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, NPAttributes.HEALTH_SIM_PLAYER)
                .add(Attributes.MOVEMENT_SPEED, NPAttributes.MOVEMENT_SPEED_SIM_PLAYER)
                .add(Attributes.FOLLOW_RANGE, NPAttributes.FOLLOW_RANGE_SIM_PLAYER)
                .add(Attributes.ATTACK_DAMAGE, NPAttributes.DAMAGE_SIM_PLAYER)
                .add(Attributes.ARMOR, NPAttributes.ARMOR_SIM_PLAYER)
                .add(Attributes.ARMOR_TOUGHNESS, NPAttributes.ARMOR_TOUGHNESS_SIM_PLAYER);
    }
}
