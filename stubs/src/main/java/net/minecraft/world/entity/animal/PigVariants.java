// Stand-in for the host's PigVariants: the temperate, cold and warm pig keys.
package net.minecraft.world.entity.animal;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class PigVariants {
    private static final ResourceKey<Registry<PigVariant>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("pig_variant"));
    private static final Map<ResourceKey<PigVariant>, Holder.Reference<PigVariant>> HOLDERS = new HashMap<>();

    public static final ResourceKey<PigVariant> TEMPERATE = key("temperate");
    public static final ResourceKey<PigVariant> COLD = key("cold");
    public static final ResourceKey<PigVariant> WARM = key("warm");

    private static ResourceKey<PigVariant> key(String name) {
        ResourceKey<PigVariant> key = ResourceKey.create(REGISTRY, ResourceLocation.withDefaultNamespace(name));
        // This stub makes each holder at class load from the id alone, while the game loads pig
        // variants as data-driven registry entries.
        HOLDERS.put(key, new Holder.Reference<>(key, new PigVariant(key.location())));
        return key;
    }

    // Host: the holder of a variant key.
    public static Holder<PigVariant> get(ResourceKey<PigVariant> key) {
        return HOLDERS.get(key);
    }
}
