// Stand-in for the host's ServerLevelAccessor: the server level seen by spawn code.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;

public interface ServerLevelAccessor {
    Holder<Biome> getBiome(BlockPos pos);

    RandomSource getRandom();
}
