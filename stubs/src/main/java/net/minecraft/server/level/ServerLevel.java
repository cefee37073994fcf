// Stand-in for the host's ServerLevel: the server's overworld with its data, rules and tick.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final GameRules gameRules = new GameRules();
    /**
     * The difficulty is fixed at NORMAL here, while in Minecraft it is read from the level data
     * and can be changed.
     */
    private final Difficulty difficulty = Difficulty.NORMAL;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);

    /** Host-internal: the overworld, one biome everywhere; its data lives in <worldDir>/data. */
    public ServerLevel(MinecraftServer server, ResourceLocation biomeId) {
        super(false, OVERWORLD, biome(biomeId));
        this.server = server;
        this.dataStorage = new DimensionDataStorage(server.getWorldDir().resolve("data"), new SavedData.Context(this));
    }

    private static Holder<Biome> biome(ResourceLocation id) {
        Holder<Biome> holder = Biomes.holder(id);
        if (holder == null) throw new IllegalArgumentException("Unknown biome " + id);
        return holder;
    }

    @Override public MinecraftServer getServer() { return server; }

    @Override public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : liveEntities()) if (e instanceof ServerPlayer p) players.add(p);
        return players;
    }

    @Nullable public ServerPlayer getRandomPlayer() {
        List<ServerPlayer> players = players();
        return players.isEmpty() ? null : players.get(random.nextInt(players.size()));
    }

    public DimensionDataStorage getDataStorage() { return dataStorage; }

    public GameRules getGameRules() { return gameRules; }

    public Difficulty getDifficulty() { return difficulty; }

    public ServerChunkCache getChunkSource() { return chunkSource; }

    /** Draws nothing; returns the count sent. */
    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        // Minecraft returns the number of players the particles were sent to, but this stub
        // returns the requested count.
        return count;
    }

    /** Ticks each entity not removed (in the order added); removed ones leave the list. */
    public void tick() {
        for (Entity e : new ArrayList<>(entities)) if (!e.isRemoved()) e.tick();
        entities.removeIf(Entity::isRemoved);
    }
}
