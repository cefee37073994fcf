// Stand-in for the host's LivingEntity: health, attributes, effects, equipment, hurt and death.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, Double> attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    protected boolean dead;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    public boolean swinging; // swung a hand this tick

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        if (supplier == null) throw new IllegalStateException("No attributes for entity type " + type);
        this.attributes = new HashMap<>(supplier.values());
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH, 20.0)
                .add(Attributes.MOVEMENT_SPEED, 0.7)
                .add(Attributes.ARMOR, 0.0)
                .add(Attributes.ARMOR_TOUGHNESS, 0.0);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        Double value = attributes.get(attribute.value());
        if (value == null) throw new IllegalArgumentException(getType() + " has no attribute " + attribute.value());
        return value;
    }

    // Health

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && !dead && health > 0.0F;
    }

    public boolean isBaby() {
        return false;
    }

    // Tick: effects, then the mob's thinking, then LivingTickEvent.

    @Override
    public void tick() {
        super.tick();
        swinging = false;
        if (level() instanceof ServerLevel serverLevel && isAlive()) {
            tickEffects(serverLevel);
            if (isAlive()) aiStep();
        }
        // The last attacker is forgotten after 100 ticks.
        if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || tickCount - lastHurtByMobTimestamp > 100)) lastHurtByMob = null;
        if (!isRemoved()) MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
    }

    protected void aiStep() {
    }

    // Effects

    public boolean addEffect(MobEffectInstance instance) {
        MobEffect effect = instance.getEffect().value();
        MobEffectInstance existing = activeEffects.get(effect);
        // Here no canBeAffected check and no Forge effect events run, so any effect is accepted;
        // Minecraft can refuse an effect the entity is immune to.
        if (existing != null) return existing.update(instance);
        activeEffects.put(effect, instance);
        effect.onEffectAdded(this, instance.getAmplifier());
        effect.onEffectStarted(this, instance.getAmplifier());
        return true;
    }

    @Nullable
    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect.value());
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect.value());
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        // Removal here just drops the entry and calls no removal hook, so nothing the effect
        // changed on the entity is undone.
        return activeEffects.remove(effect.value()) != null;
    }

    public boolean removeAllEffects() {
        boolean any = !activeEffects.isEmpty();
        activeEffects.clear();
        return any;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    private void tickEffects(ServerLevel level) {
        // A copy: an effect's tick may add or remove effects.
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            MobEffect effect = instance.getEffect().value();
            if (activeEffects.get(effect) != instance) continue;
            if (!instance.tick(level, this)) activeEffects.remove(effect, instance);
        }
    }

    // Equipment

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public void swing(InteractionHand hand) {
        // Only raises the flag, which tick clears again, so a swing lasts one tick and the hand is
        // ignored; Minecraft runs a swing over several ticks.
        swinging = true;
    }

    // Hurt and death

    public boolean canAttack(LivingEntity target) {
        // No peaceful-difficulty check is made here, unlike Minecraft, which refuses player
        // targets on peaceful.
        if (target instanceof Player player && (player.isCreative() || player.isSpectator())) return false;
        return target.isAlive();
    }

    @Nullable
    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    // Armour is not counted.
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Unlike Minecraft there is no invulnerability window after a hit, so two hits in one tick
        // both deal full damage, and every call on a live entity returns true.
        if (!isAlive()) return false;
        if (source.getEntity() instanceof LivingEntity attacker && attacker != this) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = tickCount;
        }
        LivingDamageEvent event = new LivingDamageEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(event);
        setHealth(health - event.getAmount());
        if (health <= 0.0F) die(source);
        return true;
    }

    @Override
    public void kill(ServerLevel level) {
        hurtServer(level, new DamageSource(null), Float.MAX_VALUE);
    }

    public void die(DamageSource source) {
        if (isRemoved() || dead) return;
        dead = true;
        health = 0.0F;
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        // recentlyHit is true only when the killing blow comes from a player; in Minecraft any
        // player hit in the last 100 ticks counts.
        if (level() instanceof ServerLevel serverLevel) dropCustomDeathLoot(serverLevel, source, source.getEntity() instanceof Player);
        // The entity leaves at once here; Minecraft keeps the body for a 20-tick death animation
        // first.
        removeAfterDeath();
    }

    // The mob's own drops on death.
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
    }

    // A dead entity leaves the world (a player respawns instead).
    protected void removeAfterDeath() {
        discard();
    }

    @Nullable
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level, getX(), getY(), getZ(), stack);
        level.addFreshEntity(item);
        return item;
    }

    // Save data

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putFloat("Health", health);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        setHealth(tag.getFloatOr("Health", health));
    }
}
