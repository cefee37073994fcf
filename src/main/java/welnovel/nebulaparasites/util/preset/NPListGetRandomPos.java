/*
 * Picks a random candidate spawn point around a center and checks it against the phase rules. Both
 * finders choose a random column in a square around the center. getRandomPos uses the configured
 * distances and requires the point to be far enough from the player. getNearestRandomPos stays
 * within NEAR_DISTANCE of the previous group member and skips that check. Every candidate must
 * pass canSpawnAt.
 */
package welnovel.nebulaparasites.util.preset;

import welnovel.nebulaparasites.entity.IESpawnRule;
import welnovel.nebulaparasites.init.NPPhases;
import welnovel.nebulaparasites.util.NPConstant;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

/**
 * The position finders of config variantPhaseSpawn: BASIC (0) tries one random point, ADV (1)
 * scans a random column for the first point that passes.
 */
public class NPListGetRandomPos {
    /**
     * Group members after the first stay within this many blocks of the previous one.
     */
    private static final int NEAR_DISTANCE = 4;

    public static class BASIC implements IGetRandomPos {
        @Override
        public BlockPos getRandomPos(Level level, BlockPos center, RandomSource random, byte phase, NPPhases.PhaseUtilsValues value, IESpawnRule rule) {
            // One try: X and Z fall within ±maxDistancePhaseSpawn and Y within
            // ±maxDistanceAboveBelowPhaseSpawn. With the defaults, a center at Y 70 gives a Y from
            // 38 to 102. A failed try returns null.
            BlockPos pos = randomColumn(center, random, NPConstant.maxDistancePhaseSpawn).above(randomOffset(random, NPConstant.maxDistanceAboveBelowPhaseSpawn));
            return farEnough(center, pos) && canSpawnAt(level, pos, phase, value, rule) ? pos : null;
        }

        @Override
        public BlockPos getNearestRandomPos(Level level, BlockPos previous, RandomSource random, byte phase, NPPhases.PhaseUtilsValues value, IESpawnRule rule) {
            BlockPos pos = randomColumn(previous, random, NEAR_DISTANCE).above(randomOffset(random, NEAR_DISTANCE));
            return canSpawnAt(level, pos, phase, value, rule) ? pos : null;
        }
    }

    public static class ADV implements IGetRandomPos {
        @Override
        public BlockPos getRandomPos(Level level, BlockPos center, RandomSource random, byte phase, NPPhases.PhaseUtilsValues value, IESpawnRule rule) {
            // Scans from the bottom up, so the lowest passing Y in the column wins.
            return scanColumn(level, center, randomColumn(center, random, NPConstant.maxDistancePhaseSpawn), NPConstant.maxDistanceAboveBelowPhaseSpawn, true, phase, value, rule);
        }

        @Override
        public BlockPos getNearestRandomPos(Level level, BlockPos previous, RandomSource random, byte phase, NPPhases.PhaseUtilsValues value, IESpawnRule rule) {
            return scanColumn(level, previous, randomColumn(previous, random, NEAR_DISTANCE), NEAR_DISTANCE, false, phase, value, rule);
        }
    }

    /**
     * Scans the column from range below the center's Y to range above it.
     */
    @Nullable
    private static BlockPos scanColumn(Level level, BlockPos center, BlockPos column, int range, boolean checkMinDistance, byte phase, NPPhases.PhaseUtilsValues value, IESpawnRule rule) {
        // Checks 2 * range + 1 heights, so range 32 gives 65 checks and range 4 gives 9.
        for (int y = center.getY() - range; y <= center.getY() + range; y++) {
            BlockPos pos = new BlockPos(column.getX(), y, column.getZ());
            if ((!checkMinDistance || farEnough(center, pos)) && canSpawnAt(level, pos, phase, value, rule)) return pos;
        }
        return null;
    }

    /**
     * The square's corners reach about 1.41 times distance from the center.
     */
    private static BlockPos randomColumn(BlockPos center, RandomSource random, int distance) {
        return center.offset(randomOffset(random, distance), 0, randomOffset(random, distance));
    }

    private static int randomOffset(RandomSource random, int distance) {
        // Uniform over -distance to distance inclusive: with distance 4, nextInt(9) gives 0 to 8,
        // minus 4.
        return random.nextInt(2 * distance + 1) - distance;
    }

    /**
     * At least the minimum distance away horizontally, or the minimum distance above or below.
     */
    private static boolean farEnough(BlockPos center, BlockPos pos) {
        int x = pos.getX() - center.getX();
        int z = pos.getZ() - center.getZ();
        // Squaring avoids a root. With the defaults, dx 20 and dz 20 give 800, below 1024, yet a Y
        // difference of 25 still passes.
        return x * x + z * z >= NPConstant.minDistancePhaseSpawn * NPConstant.minDistancePhaseSpawn
                || Math.abs(pos.getY() - center.getY()) >= NPConstant.minDistanceAboveBelowPhaseSpawn;
    }

    private static boolean canSpawnAt(Level level, BlockPos pos, byte phase, NPPhases.PhaseUtilsValues value, IESpawnRule rule) {
        // Only an answer of exactly 1 passes; a light fail of 2 is rejected just like 0.
        return pos.getY() >= NPConstant.minYPhaseSpawn && pos.getY() <= NPConstant.maxYPhaseSpawn
                && value.canSpawn(level, pos) && rule.canSpawnHere(level, pos, phase) == 1;
    }
}
