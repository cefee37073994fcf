// Stand-in for the host's MobCategory: the broad kind of a mob.
package net.minecraft.world.entity;

/**
 * The game has more categories.
 */
public enum MobCategory {
    MONSTER,
    CREATURE,
    MISC
}
