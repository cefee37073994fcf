/*
 * Gives every parasite shared state and behaviour on top of a Minecraft monster. The skin is a
 * synched byte, so clients see it, and it is saved along with parasitePoints. skillID and
 * skillProgress drive a skill animation that tick() advances until it ends. On death the parasite
 * releases the mobs named by getMobInside() and drops both the loot added at runtime and the
 * subclass's fixed loot. canAttack keeps parasites from fighting each other or the configured
 * friends.
 */
package welnovel.nebulaparasites.entity;

import welnovel.nebulaparasites.util.NPConstant;
import welnovel.nebulaparasites.util.NPEntityUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Base of every parasite: evolution values, the synched skin, the skill animation, the hooks the
 * transform and phase spawn call, and targeting that spares parasites and their friends.
 */
public abstract class NPEntityBase extends Monster {
    /**
     * Synched so that a value set on the server reaches clients; defineSynchedData starts it at 0.
     */
    private static final EntityDataAccessor<Byte> SKIN = SynchedEntityData.defineId(NPEntityBase.class, EntityDataSerializers.BYTE);

    /**
     * Saved and loaded under ParasitePoints; nothing in this class changes it.
     */
    public int parasitePoints;

    /**
     * 0 means no skill is playing, and tick() sets it back to 0 once progress reaches 1.
     */
    public byte skillID;
    public float skillProgress, skillProgressPre;

    private final List<String> customDeathLoot = new ArrayList<>();

    public NPEntityBase(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    public abstract int getTransformPoints();

    public abstract int getDeathLossPoints();

    public abstract int getAmplifierSpreadInfectionEffect();

    public abstract int getRadiusSpreadInfectionEffect();

    @Nullable
    public abstract String[] getDeathLoot();

    @Nullable
    public abstract String[] getMobInside();

    //Skin

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(SKIN, (byte) 0);
    }

    public void setSkin(int skin) {
        // The int is narrowed to a byte, so only -128 to 127 keep their value.
        this.entityData.set(SKIN, (byte) skin);
    }

    public byte getSkin() {
        return this.entityData.get(SKIN);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putByte("Skin", getSkin());
        tag.putInt("ParasitePoints", parasitePoints);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A tag without these keys loads as skin 0 with 0 points.
        setSkin(tag.getByteOr("Skin", (byte) 0));
        parasitePoints = tag.getIntOr("ParasitePoints", 0);
    }

    //Animation

    @Override
    public void tick() {
        super.tick();
        if (skillID != 0) {
            // The previous value is kept so smoothAnimationProgress can blend between ticks.
            skillProgressPre = skillProgress;
            skillProgress = animationProgressID(skillID);
            if (skillProgress >= 1.0F) skillID = 0;
        }
    }

    /**
     * The base step is 0.05 per tick, so a skill lasts 20 ticks unless a subclass overrides it.
     */
    public float animationProgressID(byte id) {
        return Math.min(skillProgress + 0.05F, 1.0F);
    }

    public float smoothAnimationProgress(float partialTick) {
        // A linear blend of the last two ticks: with 0.5 and 0.55 at partial tick 0.5 it gives
        // 0.525.
        return skillProgressPre + (skillProgress - skillProgressPre) * partialTick;
    }

    //Hooks

    public void onInitialTransform(LivingEntity previous) {
    }

    public void afterTransform() {
    }

    public void onInitialPhaseSpawn() {
    }

    /**
     * Lands the mob's normal melee hit; subclasses add their event and infection roll after it.
     */
    public void customAttackEntity(LivingEntity target) {
        // The cast needs this to run on the server.
        this.doHurtTarget((ServerLevel) this.level(), target);
    }

    /**
     * Releases the entities named by getMobInside() at this parasite's position.
     */
    public void onDead() {
        String[] mobInside = getMobInside();
        // A null array releases nothing, and ids that create no living entity are skipped.
        if (mobInside == null) return;
        for (String id : mobInside) {
            LivingEntity entity = NPEntityUtilities.getEntityFromName(id, this.level());
            if (entity != null) {
                entity.copyPosition(this);
                this.level().addFreshEntity(entity);
            }
        }
    }

    //Death Loot

    public void addCustomDeathLoot(@Nullable String itemId) {
        if (itemId != null) customDeathLoot.add(itemId);
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);
        // Works on a copy so the fixed loot never enters the stored list. Each entry drops one
        // item, and a repeated id drops again.
        List<String> loot = new ArrayList<>(customDeathLoot);
        if (getDeathLoot() != null) loot.addAll(Arrays.asList(getDeathLoot()));
        for (String id : loot) {
            Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(id));
            // Ids that give no item drop nothing.
            if (item != null) this.spawnAtLocation(level, new ItemStack(item));
        }
    }

    //Targeting

    @Override
    public boolean canAttack(LivingEntity target) {
        // Another parasite is never a target.
        if (target instanceof NPEntityBase) return false;
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(target.getType());
        // Example: a creeper is on the default list, so with the list not reversed it counts as a
        // friend and this returns false.
        boolean listed = id != null && Arrays.asList(NPConstant.parasiteFriends).contains(id.toString());
        // With parasite_friends_rev every entity off the list is a friend instead.
        if (listed != NPConstant.parasiteFriends_rev) return false;
        // Only targets that are not friends reach the normal monster check.
        return super.canAttack(target);
    }
}
