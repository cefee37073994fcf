// Stand-in for the host's ServerChunkCache: which chunks are loaded (those near a player).
package net.minecraft.server.level;

public class ServerChunkCache {
    private static final int LOAD_RADIUS = 4;

    private final ServerLevel level;

    ServerChunkCache(ServerLevel level) { this.level = level; }

    /** Loaded = within 4 chunks (on both axes) of some player's chunk. */
    public boolean hasChunk(int chunkX, int chunkZ) {
        for (ServerPlayer player : level.players()) {
            int px = (int) Math.floor(player.getX()) >> 4, pz = (int) Math.floor(player.getZ()) >> 4;
            // Fixed radius, not Minecraft's view distance.
            if (Math.abs(px - chunkX) <= LOAD_RADIUS && Math.abs(pz - chunkZ) <= LOAD_RADIUS) return true;
        }
        return false;
    }
}
