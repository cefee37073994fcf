/*
 * Defines the small crude-form parasite, a melee mob with the same goals, points and empty loot
 * and inner-mob arrays as the medium form, but with a fixed infection amplifier of 0, a spread
 * radius of 8 and a 50% infection chance per hit. It broadcasts event 101 on each hit and leaves
 * both that event and animation progress to the inherited handlers.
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

public class Entity_CrudeForm_Small extends NPEntityBase {

    public Entity_CrudeForm_Small(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    public int getTransformPoints() {
        return 2;
    }

    public int getDeathLossPoints() {
        return 0;
    }

    @Override
    public String[] getDeathLoot() {
        // Empty but non-null; getMobInside below returns the same.
        return new String[0];
    }

    @Override
    public String[] getMobInside() {
        return new String[0];
    }

    public int getAmplifierSpreadInfectionEffect() {
        // Always 0, so infections from this mob never get a higher amplifier, unlike the random 0
        // or 1 of the medium form.
        return 0;
    }

    public int getRadiusSpreadInfectionEffect() {
        return 8;
    }

    @Override
    public void customAttackEntity(LivingEntity livingEntity) {
        super.customAttackEntity(livingEntity);
        // This class does not override handleEntityEvent, so id 101 reaches the inherited handler.
        level().broadcastEntityEvent(this, (byte) 101);
        if (random.nextFloat() < 0.5F) {
            // Half of all hits apply INFECTION for 1000 ticks at amplifier 0.
            livingEntity.addEffect(new MobEffectInstance(NPEffects.INFECTION.getHolder().get(), 1000, this.getAmplifierSpreadInfectionEffect()));
        }
    }

    @Override
    protected void registerGoals() {
        // Vanilla FloatGoal: the mob just bobs up in fluids, without the target dash that
        // NPFloatGoal adds.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new RandomLookAroundGoal(this));
        // Priority 1 melee at 1.1 times speed runs ahead of random looking at 2.
        this.goalSelector.addGoal(1, new NPMeleeAttackGoal(this, 1.1, false));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        // Visible players (mustSee true) come before any living entity, which is chosen without a
        // sight check.
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, false));
    }

    public static class NaturalSpawnSetting implements IPNaturalSpawnSetting {
        public int getPointNaturalSpawn() {
            // The same 5 and 3 as the medium form, against 10 and 5 for the assimilated player
            // mob.
            return 5;
        }

        public byte phaseIgnoreRule() {
            return 3;
        }

    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, NPAttributes.HEALTH_CRUDEFORM_SMALL)
                .add(Attributes.MOVEMENT_SPEED, NPAttributes.MOVEMENT_SPEED_CRUDEFORM_SMALL)
                .add(Attributes.FOLLOW_RANGE, NPAttributes.FOLLOW_RANGE_CRUDEFORM_SMALL)
                .add(Attributes.ATTACK_DAMAGE, NPAttributes.DAMAGE_CRUDEFORM_SMALL)
                .add(Attributes.ARMOR, NPAttributes.ARMOR_CRUDEFORM_SMALL)
                .add(Attributes.ARMOR_TOUGHNESS, NPAttributes.ARMOR_TOUGHNESS_CRUDEFORM_SMALL);
    }
}
