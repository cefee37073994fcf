/*
 * Defines the medium crude-form parasite, a melee mob that targets attackers, players and other
 * living entities and may infect what it hits. Each hit broadcasts event 101, which
 * handleEntityEvent turns into skillID 1 with progress reset, and animationProgressID steps that
 * progress by 0.06 up to 1.0. Its values differ from the small form in amplifier, radius and
 * infection chance.
 */
package welnovel.nebulaparasites.entity.crude;

import welnovel.nebulaparasites.entity.IPNaturalSpawnSetting;
import welnovel.nebulaparasites.entity.NPEntityBase;
import welnovel.nebulaparasites.entity.ai.NPMeleeAttackGoal;
import welnovel.nebulaparasites.init.NPEffects;
import welnovel.nebulaparasites.util.NPAttributes;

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
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Entity_CrudeForm_Medium extends NPEntityBase {

    public Entity_CrudeForm_Medium(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    public int getTransformPoints() {
        return 2;
    }

    /**
     * Zero, unlike the 1 that assimilated mobs return by default.
     */
    public int getDeathLossPoints() {
        return 0;
    }

    @Override
    public String[] getDeathLoot() {
        // An empty, non-null array; getMobInside returns the same.
        return new String[0];
    }

    @Override
    public String[] getMobInside() {
        return new String[0];
    }

    public int getAmplifierSpreadInfectionEffect() {
        // Drawn anew on each call, so each infection roll gets amplifier 0 or 1.
        return this.random.nextInt(2);
    }

    public int getRadiusSpreadInfectionEffect() {
        return 10;
    }

    @Override
    protected void registerGoals() {
        // Uses the vanilla FloatGoal, so the mob only bobs up in fluids and never dashes at
        // targets the way NPFloatGoal does.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new RandomLookAroundGoal(this));
        // Melee at 1.1 times speed outranks looking around at priority 2.
        this.goalSelector.addGoal(1, new NPMeleeAttackGoal(this, 1.1, false));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, false));
    }

    @Override
    public void customAttackEntity(LivingEntity livingEntity) {
        super.customAttackEntity(livingEntity);
        // There is no arm swing here, unlike the assimilated player mob; only the event marks the
        // attack.
        level().broadcastEntityEvent(this, (byte) 101);
        // 70% chance to apply INFECTION for 1000 ticks.
        if (random.nextFloat() < 0.7F) {
            livingEntity.addEffect(new MobEffectInstance(NPEffects.INFECTION.getHolder().get(), 1000, this.getAmplifierSpreadInfectionEffect()));
        }
    }

    @Override
    public void handleEntityEvent(byte id) {
        if (id == 101) {
            this.skillID = 1;
            this.skillProgress = 0.0F;
            this.skillProgressPre = 0.0F;
        } else {
            super.handleEntityEvent(id);
        }
    }

    @Override
    public float animationProgressID(byte id) {
        // The id is ignored: progress moves by 0.06 and is capped at 1.0, so 0.96 gives 1.0, and
        // from 0 it tops out on the 17th step if each result is stored back.
        return Math.min(skillProgress + 0.06F, 1.0F);
    }

    public static class NaturalSpawnSetting implements IPNaturalSpawnSetting {
        public int getPointNaturalSpawn() {
            return 5;
        }

        public byte phaseIgnoreRule() {
            return 3;
        }

    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, NPAttributes.HEALTH_CRUDEFORM_MEDIUM)
                .add(Attributes.MOVEMENT_SPEED, NPAttributes.MOVEMENT_SPEED_CRUDEFORM_MEDIUM)
                .add(Attributes.FOLLOW_RANGE, NPAttributes.FOLLOW_RANGE_CRUDEFORM_MEDIUM)
                .add(Attributes.ATTACK_DAMAGE, NPAttributes.DAMAGE_CRUDEFORM_MEDIUM)
                .add(Attributes.ARMOR, NPAttributes.ARMOR_CRUDEFORM_MEDIUM)
                .add(Attributes.ARMOR_TOUGHNESS, NPAttributes.ARMOR_TOUGHNESS_CRUDEFORM_MEDIUM);
    }
}
