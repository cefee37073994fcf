// Stand-in for the host's Level: one flat world with blocks, one biome, entities and day time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    private static final int MIN_Y = -64, MAX_Y = 319, GROUND_TOP = 63;

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private final Holder<Biome> biome;
    /** Blocks that differ from the flat terrain. */
    private final Map<BlockPos, BlockState> changedBlocks = new HashMap<>();
    /** Entities in the order they were added; removed ones leave on the next tick. */
    protected final List<Entity> entities = new ArrayList<>();
    private long dayTime;

    protected Level(boolean isClientSide, ResourceKey<Level> dimension, Holder<Biome> biome) {
        this.isClientSide = isClientSide;
        this.dimension = dimension;
        this.biome = biome;
    }

    public RandomSource getRandom() { return random; }

    public ResourceKey<Level> dimension() { return dimension; }

    /**
     * Always null here; Minecraft's server level returns its server.
     */
    public MinecraftServer getServer() { return null; }

    public int getMinY() { return MIN_Y; }

    public int getMaxY() { return MAX_Y; }

    /** The same biome everywhere. */
    public Holder<Biome> getBiome(BlockPos pos) { return biome; }

    // ---- blocks

    /** Flat terrain: stone from the bottom up to y 63, air above and outside the build height. */
    private static BlockState terrain(int y) {
        return y >= MIN_Y && y <= GROUND_TOP ? Blocks.STONE.defaultBlockState() : Blocks.AIR.defaultBlockState();
    }

    public BlockState getBlockState(BlockPos pos) {
        BlockState changed = changedBlocks.get(pos);
        return changed != null ? changed : terrain(pos.getY());
    }

    /** Puts the state and, when it differs, runs the old block's onRemove and the new block's onPlace. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored, with no neighbour updates or client sync, which Minecraft's setBlock
        // performs per flag.
        if (pos.getY() < MIN_Y || pos.getY() > MAX_Y) return false;
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state == terrain(pos.getY())) changedBlocks.remove(pos);
        else changedBlocks.put(pos, state);
        if (!isClientSide) {
            old.onRemove(this, pos, state, false);
            state.onPlace(this, pos, old, false);
        }
        return true;
    }

    /** True when no solid block stands anywhere above pos. */
    public boolean canSeeSky(BlockPos pos) {
        for (int y = Math.max(pos.getY() + 1, MIN_Y); y <= MAX_Y; y++)
            if (getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).isSolidRender()) return false;
        return true;
    }

    // ---- time

    public long getDayTime() { return dayTime; }

    public void setDayTime(long time) { this.dayTime = time; }

    /**
     * Only day time counts, so 37000 wraps to 13000 and is dark; Minecraft's uses sky darkness,
     * which rain raises.
     */
    public boolean isBrightOutside() { return Math.floorMod(dayTime, 24000L) < 13000; }

    public boolean isDarkOutside() { return !isBrightOutside(); }

    // ---- entities

    /** Adds the entity and runs its onAddedToLevel hook. */
    public boolean addFreshEntity(Entity entity) {
        if (entities.contains(entity)) return false;
        entities.add(entity);
        entity.onAddedToLevel();
        return true;
    }

    /** Client and server share the entity object here, so the event runs on it directly. */
    public void broadcastEntityEvent(Entity entity, byte id) { entity.handleEntityEvent(id); }

    /** Entities not removed, as a copy (callers may add or discard while iterating). */
    protected List<Entity> liveEntities() {
        List<Entity> live = new ArrayList<>();
        for (Entity e : entities) if (!e.isRemoved()) live.add(e);
        return live;
    }

    public List<? extends Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity e : liveEntities()) if (e instanceof Player p) players.add(p);
        return players;
    }

    public LevelEntityGetter<Entity> getEntities() {
        return new LevelEntityGetter<>() {
            public Iterable<Entity> getAll() { return liveEntities(); }
            public Entity get(int id) { return getEntity(id); }
        };
    }

    public Entity getEntity(int id) {
        for (Entity e : entities) if (e.getId() == id && !e.isRemoved()) return e;
        return null;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : liveEntities())
            if (type.isInstance(e) && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }
}
