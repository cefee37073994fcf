// Stand-in for the host's IForgeRegistry: ids to values and back, with holders.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    ResourceLocation getKey(T value);

    /** Null when absent. */
    T getValue(ResourceLocation id);

    boolean containsKey(ResourceLocation id);

    ResourceKey<Registry<T>> getRegistryKey();

    Collection<T> getValues();

    /** Host-internal: adds an entry; an id or value already present is refused. */
    void register(ResourceLocation id, T value);

    Optional<Holder.Reference<T>> getHolder(ResourceLocation id);
}
