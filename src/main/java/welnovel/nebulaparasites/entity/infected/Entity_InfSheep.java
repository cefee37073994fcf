/*
 * Defines an infected monster that keeps a sheep's wool color, or its sheared look, as a skin
 * number and fights in melee. onInitialTransform reads the former sheep, and afterTransform
 * broadcasts event 102. Each attack broadcasts event 101 and may add Infection. handleEntityEvent
 * maps those bytes to skill ids with reset progress, which animationProgressID then reports. A
 * phase spawn rolls a wool color from the biome with the vanilla sheep color rules.
 */
package welnovel.nebulaparasites.entity.infected;

import welnovel.nebulaparasites.entity.IPNaturalSpawnSetting;
import welnovel.nebulaparasites.entity.ai.NPMeleeAttackGoal;
import welnovel.nebulaparasites.init.NPEffects;
import welnovel.nebulaparasites.util.NPAttributes;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.animal.sheep.SheepColorSpawnRules;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class Entity_InfSheep extends NPEntityInfected {

    public Entity_InfSheep(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void onInitialTransform(LivingEntity previous){
        if (previous instanceof Sheep sheep) {
            // A sheared sheep maps to skin 16, one past the dye ids 0 to 15, so the woolless look
            // never shares a number with a color. Otherwise the wool color's id is used, for
            // example 0 for white. A non-sheep source keeps its current skin.
            if (sheep.isSheared()){
                setSkin(16);
            } else{
                setSkin(sheep.getColor().getId());
            }
        }
    }

    @Override
    public void afterTransform(){
        // Event 102 comes back through handleEntityEvent and starts skill 3 with progress at zero.
        level().broadcastEntityEvent(this, (byte)102);
    }

    //Death Loot

    @Override
    @Nullable
    public String[] getDeathLoot(){
        // Nullable, and this type gives no loot-name array.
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
        // The cast requires a server-side level. The rolled color always replaces whatever skin
        // the super call set, so the result is always a dye id from 0 to 15, never the sheared 16.
        this.setSkin(Entity_InfSheep.getRandomSheepColor((ServerLevelAccessor) this.level(), this.blockPosition()).getId());
    }

    private static DyeColor getRandomSheepColor(ServerLevelAccessor level, BlockPos pos) {
        // Uses the vanilla biome-based color rules, drawing from the level's random rather than
        // this entity's random.
        return SheepColorSpawnRules.getSheepColor(level.getBiome(pos), level.getRandom());
    }

    //Phase Spawn End

    @Override
    public void customAttackEntity(LivingEntity livingEntity){
        super.customAttackEntity(livingEntity);
        // Sent on every hit, before the chance roll, so the attack animation does not depend on
        // the infection landing.
        level().broadcastEntityEvent(this, (byte)101);
        // About 3 in 10 hits apply Infection for 1000 ticks at the base class amplifier of 0.
        if (this.random.nextFloat() < 0.3F ) {
            livingEntity.addEffect(new MobEffectInstance(NPEffects.INFECTION.getHolder().get(), 1000, this.getAmplifierSpreadInfectionEffect()));
        }
    }

    @Override
    protected void registerGoals() {
        // Floating has the top priority, then melee pursuit at 1.3 times speed, then looking
        // around.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));
        this.goalSelector.addGoal(2, new NPMeleeAttackGoal(this, 1.3D, false));
        // Targets: first whoever hurt this mob, then a player in sight, then any living entity,
        // seen or not.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, false));
    }

    @Override
    public void handleEntityEvent(byte pId){
        switch (pId){
            // Resetting both progress values restarts the animation even if the same skill was
            // already running.
            case 101: skillID = 2;skillProgress = 0;skillProgressPre = 0;break;
            case 102: skillID = 3;skillProgress = 0;skillProgressPre = 0;break;
            default: super.handleEntityEvent(pId);break;
        }
    }

    @Override
    public float animationProgressID(byte id) {
        if (id != 1 && id != 3)
            return super.animationProgressID(id);
        // For ids 1 and 3, adds 0.01 to skillProgress and caps at 1: 0.4 gives 0.41, and 0.995
        // gives 1.0. Other ids go to the super implementation.
        return Math.min(this.skillProgress + 0.01F, 1.0F);
    }

    //Attributes

    public static AttributeSupplier.Builder createAttributes() {
        // Builds this type's attributes from the default mob set plus the sheep values in
        // NPAttributes.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, NPAttributes.HEALTH_INF_SHEEP)
                .add(Attributes.MOVEMENT_SPEED, NPAttributes.MOVEMENT_SPEED_INF_SHEEP)
                .add(Attributes.FOLLOW_RANGE, NPAttributes.FOLLOW_RANGE_INF_SHEEP)
                .add(Attributes.ATTACK_DAMAGE, NPAttributes.DAMAGE_INF_SHEEP)
                .add(Attributes.ARMOR, NPAttributes.ARMOR_INF_SHEEP)
                .add(Attributes.ARMOR_TOUGHNESS, NPAttributes.ARMOR_TOUGHNESS_INF_SHEEP);
    }

    //NaturalSpawn

    public static class NaturalSpawnSetting implements IPNaturalSpawnSetting{
        @Override
        public int getPointNaturalSpawn(){
            // Constant values supplied through IPNaturalSpawnSetting.
            return 3;
        }

        @Override
        public byte phaseIgnoreRule(){
            return 3;
        }
    }
}
