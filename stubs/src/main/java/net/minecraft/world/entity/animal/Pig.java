// Stand-in for the host's Pig: a farm animal whose variant follows the biome's climate.
package net.minecraft.world.entity.animal;

import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public class Pig extends PathfinderMob {
    private Holder<PigVariant> variant = PigVariants.get(PigVariants.TEMPERATE);

    public Pig(EntityType<? extends Pig> type, Level level) {
        super(type, level);
    }

    // Cold or warm from the biome's farm-animal tags, else temperate.
    @Override
    public void onAddedToLevel() {
        super.onAddedToLevel();
        // Set on every add; Minecraft's sets the variant once, in finalizeSpawn.
        Holder<Biome> biome = level().getBiome(blockPosition());
        if (biome.is(BiomeTags.SPAWNS_COLD_VARIANT_FARM_ANIMALS)) variant = PigVariants.get(PigVariants.COLD);
        else if (biome.is(BiomeTags.SPAWNS_WARM_VARIANT_FARM_ANIMALS)) variant = PigVariants.get(PigVariants.WARM);
        else variant = PigVariants.get(PigVariants.TEMPERATE);
    }

    public Holder<PigVariant> getVariant() {
        return variant;
    }
}
