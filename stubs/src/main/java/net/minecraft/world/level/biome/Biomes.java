// Stand-in for the host's Biomes: the few vanilla biomes a stand-in world can be, with their tags.
package net.minecraft.world.level.biome;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;

public final class Biomes {
    private static final Map<ResourceLocation, Holder.Reference<Biome>> HOLDERS = new HashMap<>();
    private static final TagKey<Biome> IS_OVERWORLD = tag("is_overworld");

    public static final ResourceKey<Biome> PLAINS = register("plains");
    public static final ResourceKey<Biome> SNOWY_PLAINS = register("snowy_plains", BiomeTags.SPAWNS_COLD_VARIANT_FARM_ANIMALS);
    public static final ResourceKey<Biome> DESERT = register("desert", BiomeTags.SPAWNS_WARM_VARIANT_FARM_ANIMALS);
    public static final ResourceKey<Biome> FOREST = register("forest", tag("is_forest"));

    @SafeVarargs
    private static ResourceKey<Biome> register(String name, TagKey<Biome>... tags) {
        ResourceKey<Biome> key = ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(name));
        Set<TagKey<Biome>> all = new HashSet<>(Set.of(tags));
        all.add(IS_OVERWORLD);
        HOLDERS.put(key.location(), new Holder.Reference<>(key, new Biome(), all));
        return key;
    }

    private static TagKey<Biome> tag(String name) {
        return TagKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(name));
    }

    /** Host-internal: the holder of a biome id, or null for one the stand-in lacks. */
    public static Holder.Reference<Biome> holder(ResourceLocation id) { return HOLDERS.get(id); }
}
