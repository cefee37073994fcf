// Stand-in for the host's RegistryObject: a handle to an entry a DeferredRegister fills in.
package net.minecraftforge.registries;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> {
    private final ResourceLocation id;
    private T value;
    private Holder<T> holder;

    RegistryObject(ResourceLocation id) { this.id = id; }

    void bind(T value, Holder<T> holder) {
        this.value = value;
        this.holder = holder;
    }

    /** Throws before the registry event has filled it. */
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }

    public Optional<Holder<T>> getHolder() { return Optional.ofNullable(holder); }

    public ResourceLocation getId() { return id; }
}
