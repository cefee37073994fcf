// Stand-in for the host's EntitySpawnReason: why an entity is being made.
package net.minecraft.world.entity;

/**
 * The game has more reasons.
 */
public enum EntitySpawnReason {
    COMMAND,
    EVENT
}
