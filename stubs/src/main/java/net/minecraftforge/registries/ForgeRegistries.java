// Stand-in for the host's ForgeRegistries: the registries the stand-in holds.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;

public final class ForgeRegistries {
    private static final Map<ResourceKey<?>, IForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();

    public static final IForgeRegistry<Block> BLOCKS = create(Registries.BLOCK);
    public static final IForgeRegistry<Item> ITEMS = create(Registries.ITEM);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create(Registries.ENTITY_TYPE);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = create(Registries.MOB_EFFECT);
    public static final IForgeRegistry<Potion> POTIONS = create(Registries.POTION);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = create(Registries.PARTICLE_TYPE);
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = create(Registries.CREATIVE_MODE_TAB);

    private static <T> IForgeRegistry<T> create(ResourceKey<Registry<T>> key) {
        IForgeRegistry<T> registry = new Simple<>(key);
        BY_KEY.put(key, registry);
        return registry;
    }

    /** The registry with that key; throws for a registry the stand-in does not hold. */
    @SuppressWarnings("unchecked")
    public static <T> IForgeRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        IForgeRegistry<T> registry = (IForgeRegistry<T>) BY_KEY.get(key);
        if (registry == null) throw new IllegalArgumentException("No registry " + key.location());
        return registry;
    }

    private static final class Simple<T> implements IForgeRegistry<T> {
        private final ResourceKey<Registry<T>> key;
        private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
        private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

        Simple(ResourceKey<Registry<T>> key) { this.key = key; }

        public ResourceLocation getKey(T value) { return byValue.get(value); }

        public T getValue(ResourceLocation id) {
            Holder.Reference<T> holder = byId.get(id);
            // An unknown id gives null for every registry here, where Forge's defaulted
            // registries, such as blocks and items, give their default entry.
            return holder == null ? null : holder.value();
        }

        public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

        public ResourceKey<Registry<T>> getRegistryKey() { return key; }

        public Collection<T> getValues() { return byId.values().stream().map(Holder::value).toList(); }

        public void register(ResourceLocation id, T value) {
            if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + key.location());
            if (byValue.containsKey(value)) throw new IllegalStateException("Value registered twice in " + key.location() + ": " + id);
            byId.put(id, new Holder.Reference<>(ResourceKey.create(key, id), value));
            byValue.put(value, id);
        }

        public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }
    }
}
