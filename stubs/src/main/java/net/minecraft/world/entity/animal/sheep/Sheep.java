// Stand-in for the host's Sheep: a farm animal with a wool colour rolled when it enters the world.
package net.minecraft.world.entity.animal.sheep;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

public class Sheep extends PathfinderMob {
    private DyeColor color = DyeColor.WHITE;

    public Sheep(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }

    @Override
    public void onAddedToLevel() {
        super.onAddedToLevel();
        // Minecraft's rolls this once in finalizeSpawn, not on every add.
        color = SheepColorSpawnRules.getSheepColor(level().getBiome(blockPosition()), random);
    }

    public DyeColor getColor() {
        return color;
    }

    // Nothing shears a sheep in the stand-in.
    public boolean isSheared() {
        return false;
    }
}
