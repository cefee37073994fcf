package welnovel.nebulaparasites.util.preset;

import welnovel.nebulaparasites.entity.IESpawnRule;
import welnovel.nebulaparasites.util.NPConstant;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Spawn rules by id: rule 1 needs one free block above solid ground, rule 2 two free blocks.
 */
public class NPEntitySpawnRule {
    /**
     * Keyed by rule id; an unknown id gives null from get.
     */
    public static final Map<Byte, IESpawnRule> SPAWN_RULES = new HashMap<>();

    static {
        SPAWN_RULES.put((byte) 1, (level, pos, phase) -> canSpawnHere(level, pos, phase, 1));
        SPAWN_RULES.put((byte) 2, (level, pos, phase) -> canSpawnHere(level, pos, phase, 2));
    }

    /**
     * From parasiteSpawnDay on any light passes; from parasiteSpawnNight on the open sky passes at
     * night; below that only places that do not see the sky pass. A light fail answers 2.
     */
    public static int canSpawnHere(Level level, BlockPos pos, byte phase, int freeBlocks) {
        if (!level.getBlockState(pos.below()).isSolidRender()) return 0;
        // above(0) is pos itself, so rule 1 checks pos only and rule 2 checks pos and the block
        // above it.
        for (int i = 0; i < freeBlocks; i++) if (!level.getBlockState(pos.above(i)).isAir()) return 0;
        // Under cover any phase passes, day or night.
        if (phase >= NPConstant.parasiteSpawnDay || !level.canSeeSky(pos)) return 1;
        if (phase >= NPConstant.parasiteSpawnNight && level.isDarkOutside()) return 1;
        return 2;
    }
}
