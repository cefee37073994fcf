/*
 * Defines an infected humanoid that takes over the gear of the entity it replaces, picks up items
 * and fights with a visible arm swing. onInitialTransform picks one of two skins at random and
 * copies all six equipment slots. afterTransform broadcasts event 102. Each attack swings the main
 * hand, broadcasts event 101 and may add Infection. handleEntityEvent turns the bytes into skill
 * ids with reset progress, and animationProgressID reads that progress.
 */
package welnovel.nebulaparasites.entity.infected;

import welnovel.nebulaparasites.entity.IPNaturalSpawnSetting;
import welnovel.nebulaparasites.entity.ai.NPFloatGoal;
import welnovel.nebulaparasites.entity.ai.NPMeleeAttackGoal;
import welnovel.nebulaparasites.init.NPEffects;
import welnovel.nebulaparasites.util.NPAttributes;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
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

public class Entity_InfZombie extends NPEntityInfected {

    public Entity_InfZombie(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean canPickUpLoot(){
        // Always true, so this mob can collect items it walks over, on top of the gear copied at
        // transformation.
        return true;
    }

    @Override
    public void onInitialTransform(LivingEntity previous){
        // The skin is 0 or 1 at random, whatever the source. There is no type check, so any
        // LivingEntity works as a source.
        this.setSkin(random.nextInt(2));
        // Head, chest, legs, feet and both hands take the source's stacks in the same slots, so an
        // empty slot on the source clears that slot here.
        this.setItemSlot(EquipmentSlot.HEAD, previous.getItemBySlot(EquipmentSlot.HEAD));
        this.setItemSlot(EquipmentSlot.CHEST, previous.getItemBySlot(EquipmentSlot.CHEST));
        this.setItemSlot(EquipmentSlot.LEGS, previous.getItemBySlot(EquipmentSlot.LEGS));
        this.setItemSlot(EquipmentSlot.FEET, previous.getItemBySlot(EquipmentSlot.FEET));
        this.setItemSlot(EquipmentSlot.MAINHAND, previous.getItemBySlot(EquipmentSlot.MAINHAND));
        this.setItemSlot(EquipmentSlot.OFFHAND, previous.getItemBySlot(EquipmentSlot.OFFHAND));
    }

    @Override
    public void afterTransform(){
        // The byte comes back as case 102 in handleEntityEvent and starts skill 3 from zero.
        level().broadcastEntityEvent(this, (byte)102);
    }

    //Death Loot

    @Override
    @Nullable
    public String[] getDeathLoot(){
        // Nullable, and no loot-name array is given.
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
        super.onInitialPhaseSpawn();
        // Runs after the super call, so this random 0 or 1 skin always replaces any skin it set.
        this.setSkin(random.nextInt(2));
    }

    //Phase Spawn End

    @Override
    public void customAttackEntity(LivingEntity livingEntity){
        super.customAttackEntity(livingEntity);
        // The main-hand swing plays the standard arm animation alongside the skill animation from
        // event 101.
        swing(InteractionHand.MAIN_HAND);
        level().broadcastEntityEvent(this, (byte)101);
        // With nextFloat in [0, 1), about 30 percent of hits give Infection for 1000 ticks at
        // amplifier 0, meaning level I.
        if (this.random.nextFloat() < 0.3F ) {
            livingEntity.addEffect(new MobEffectInstance(NPEffects.INFECTION.getHolder().get(), 1000, this.getAmplifierSpreadInfectionEffect()));
        }
    }

    @Override
    protected void registerGoals() {
        // NPFloatGoal keeps top priority. Melee at 1.3 times speed is at priority 1, still ahead
        // of looking around at 3.
        this.goalSelector.addGoal(0, new NPFloatGoal(this));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));
        this.goalSelector.addGoal(1, new NPMeleeAttackGoal(this, 1.3D, false));
        // Retaliation first, then a visible player, then any living entity even without line of
        // sight.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, false));
    }

    @Override
    public void handleEntityEvent(byte pId){
        switch (pId){
            // Both cases zero skillProgress and skillProgressPre, so a repeated hit restarts the
            // animation.
            case 101: skillID = 2;skillProgress = 0;skillProgressPre = 0;break;
            case 102: skillID = 3;skillProgress = 0;skillProgressPre = 0;break;
            default: super.handleEntityEvent(pId);break;
        }
    }

    @Override
    public float animationProgressID(byte id) {
        if (id != 1 && id != 3)
            return super.animationProgressID(id);
        // Ids 1 and 3 get skillProgress plus 0.01, capped at 1 (0.3 gives 0.31, 0.995 gives 1.0).
        // Any other id goes to super.
        return Math.min(this.skillProgress + 0.01F, 1.0F);
    }

    //Attributes

    public static AttributeSupplier.Builder createAttributes() {
        // Default mob attributes with the zombie values from NPAttributes for health, speed,
        // range, damage, armor and toughness.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, NPAttributes.HEALTH_INF_ZOMBIE)
                .add(Attributes.MOVEMENT_SPEED, NPAttributes.MOVEMENT_SPEED_INF_ZOMBIE)
                .add(Attributes.FOLLOW_RANGE, NPAttributes.FOLLOW_RANGE_INF_ZOMBIE)
                .add(Attributes.ATTACK_DAMAGE, NPAttributes.DAMAGE_INF_ZOMBIE)
                .add(Attributes.ARMOR, NPAttributes.ARMOR_INF_ZOMBIE)
                .add(Attributes.ARMOR_TOUGHNESS, NPAttributes.ARMOR_TOUGHNESS_INF_ZOMBIE);
    }

    //NaturalSpawn

    public static class NaturalSpawnSetting implements IPNaturalSpawnSetting{
        @Override
        public int getPointNaturalSpawn(){
            // Returns 5, where the cow, pig and sheep settings return 3. phaseIgnoreRule keeps the
            // same 3 as those types.
            return 5;
        }

        @Override
        public byte phaseIgnoreRule(){
            return 3;
        }
    }
}
