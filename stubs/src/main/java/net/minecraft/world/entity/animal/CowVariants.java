// Stand-in for the host's CowVariants: the temperate, cold and warm cow keys.
package net.minecraft.world.entity.animal;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CowVariants {
    private static final ResourceKey<Registry<CowVariant>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("cow_variant"));
    private static final Map<ResourceKey<CowVariant>, Holder.Reference<CowVariant>> HOLDERS = new HashMap<>();

    public static final ResourceKey<CowVariant> TEMPERATE = key("temperate");
    public static final ResourceKey<CowVariant> COLD = key("cold");
    public static final ResourceKey<CowVariant> WARM = key("warm");

    private static ResourceKey<CowVariant> key(String name) {
        ResourceKey<CowVariant> key = ResourceKey.create(REGISTRY, ResourceLocation.withDefaultNamespace(name));
        // This stub makes each holder at class load from the id alone, while the game loads cow
        // variants as data-driven registry entries.
        HOLDERS.put(key, new Holder.Reference<>(key, new CowVariant(key.location())));
        return key;
    }

    // Host: the holder of a variant key.
    public static Holder<CowVariant> get(ResourceKey<CowVariant> key) {
        return HOLDERS.get(key);
    }
}
