package welnovel.nebulaparasites.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Placement rule of a parasite: 0 fail, 1 spawn allowed, 2 light fail.
 */
public interface IESpawnRule {

    /**
     * Callers accept a position only on 1; 0 and 2 both refuse it.
     */
    int canSpawnHere(Level level, BlockPos pos, byte phase);
}
