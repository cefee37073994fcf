package welnovel.nebulaparasites.util.preset;

import welnovel.nebulaparasites.entity.IESpawnRule;
import welnovel.nebulaparasites.init.NPPhases;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

/**
 * Finds a phase spawn position around a player, or near the group's previous position; null when
 * no place is found.
 */
public interface IGetRandomPos {

    @Nullable
    BlockPos getRandomPos(Level level, BlockPos center, RandomSource random, byte phase, NPPhases.PhaseUtilsValues value, IESpawnRule rule);

    /**
     * Searches around previous rather than the player; no minimum distance applies.
     */
    @Nullable
    BlockPos getNearestRandomPos(Level level, BlockPos previous, RandomSource random, byte phase, NPPhases.PhaseUtilsValues value, IESpawnRule rule);
}
