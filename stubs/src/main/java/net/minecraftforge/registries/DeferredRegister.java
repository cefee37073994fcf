// Stand-in for the host's DeferredRegister: entries whose suppliers run on their registry's RegisterEvent.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private record Entry<T>(RegistryObject<T> object, Supplier<? extends T> supplier) {
    }

    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modid;
    private final List<Entry<T>> entries = new ArrayList<>();
    private boolean registered;

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryKey(), modid);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (registered) throw new IllegalStateException("Cannot register " + name + " after the registry event");
        RegistryObject<I> object = new RegistryObject<>(ResourceLocation.fromNamespaceAndPath(modid, name));
        entries.add(new Entry<>((RegistryObject<T>) object, supplier));
        return object;
    }

    public ResourceKey<T> key(String name) {
        return ResourceKey.create(registryKey, ResourceLocation.fromNamespaceAndPath(modid, name));
    }

    /** Listens for the RegisterEvent of this register's registry. */
    public void register(IEventBus bus) {
        bus.addListener((Event event) -> {
            if (event instanceof RegisterEvent e && e.getRegistryKey() == registryKey) registerAll();
        });
    }

    /** Runs the suppliers in declaration order and fills each RegistryObject. */
    private void registerAll() {
        if (registered) return;
        registered = true;
        IForgeRegistry<T> registry = ForgeRegistries.byKey(registryKey);
        for (Entry<T> entry : entries) {
            ResourceLocation id = entry.object().getId();
            T value = entry.supplier().get();
            registry.register(id, value);
            entry.object().bind(value, registry.getHolder(id).orElseThrow());
        }
    }
}
