// Stand-in for the host's Entity: position, box, level, synched data and save data of a world object.
package net.minecraft.world.entity;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiPredicate;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final EntityType<?> type;
    private final Level level;
    private final int id = NEXT_ID.getAndIncrement();
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    public int tickCount;
    private double x, y, z;
    private float yRot, xRot;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public int getId() {
        return id;
    }

    public Component getName() {
        // This is always the type's translated name, since this stub holds no custom name as
        // Minecraft's Entity does.
        return Component.translatable(type.getDescriptionId());
    }

    public RandomSource getRandom() {
        return random;
    }

    public void tick() {
        // Only the age counter advances, while Minecraft's base tick also handles fire, fluids and
        // portals.
        tickCount++;
    }

    // Called by the level once the entity is in its list.
    public void onAddedToLevel() {
    }

    public void handleEntityEvent(byte id) {
    }

    // Position and rotation

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void copyPosition(Entity other) {
        moveTo(other.x, other.y, other.z, other.yRot, other.xRot);
    }

    public float distanceTo(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    // Centred on x and z, standing on y, sized by the type.
    public AABB getBoundingBox() {
        // The width and height come from the type alone, so pose or scale never resize the box as
        // they can in Minecraft.
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    // The stand-in has no physics that would apply a velocity.
    public void setDeltaMovement(double dx, double dy, double dz) {
    }

    // Fluids: the flat world holds no water; lava only where a lava block is placed.

    public boolean isInWater() {
        return false;
    }

    public boolean isInLava() {
        // Only the block at the entity's feet is checked, while Minecraft tests fluid heights
        // across the bounding box.
        return level.getBlockState(blockPosition()).is(Blocks.LAVA);
    }

    public double getFluidHeight(TagKey<Fluid> fluid) {
        return 0.0;
    }

    public boolean isInFluidType(BiPredicate<FluidType, Double> predicate) {
        return false;
    }

    public boolean canSwimInFluidType(FluidType type) {
        return false;
    }

    public double getFluidJumpThreshold() {
        return type.getEyeHeight() < 0.4 ? 0.0 : 0.4;
    }

    public int getAirSupply() {
        return 300; // never under water, so always full
    }

    public boolean isSpectator() {
        return false;
    }

    // Life

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }

    public void kill(ServerLevel level) {
        discard();
    }

    // Save data

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // The keys are PosX, PosY, PosZ, YRot and XRot rather than Minecraft's Pos and Rotation
        // lists, and motion, UUID and other entity fields are not written.
        tag.putDouble("PosX", x);
        tag.putDouble("PosY", y);
        tag.putDouble("PosZ", z);
        tag.putFloat("YRot", yRot);
        tag.putFloat("XRot", xRot);
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        moveTo(tag.getDoubleOr("PosX", x), tag.getDoubleOr("PosY", y), tag.getDoubleOr("PosZ", z),
                tag.getFloatOr("YRot", yRot), tag.getFloatOr("XRot", xRot));
        readAdditionalSaveData(tag);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + "[" + type + " at " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }
}
