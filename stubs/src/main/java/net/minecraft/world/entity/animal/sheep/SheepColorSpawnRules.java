// Stand-in for the host's SheepColorSpawnRules: the wool colour of a new sheep.
package net.minecraft.world.entity.animal.sheep;

import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.biome.Biome;

public class SheepColorSpawnRules {
    // A plain weighted roll, the same in every biome: mostly white, some black, grey,
    // light grey and brown, rarely pink.
    public static DyeColor getSheepColor(Holder<Biome> biome, RandomSource random) {
        // The biome is ignored; Minecraft's colour odds vary by climate.
        int roll = random.nextInt(100);
        if (roll < 5) return DyeColor.BLACK;
        if (roll < 10) return DyeColor.GRAY;
        if (roll < 15) return DyeColor.LIGHT_GRAY;
        if (roll < 18) return DyeColor.BROWN;
        return random.nextInt(500) == 0 ? DyeColor.PINK : DyeColor.WHITE;
    }
}
