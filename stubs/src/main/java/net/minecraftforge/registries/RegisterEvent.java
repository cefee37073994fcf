// Stand-in for the host's RegisterEvent: posted once per registry, in ORDER, on the mod bus.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    /**
     * Lists only seven registries, while Forge fires RegisterEvent for every registry.
     */
    public static final List<ResourceKey<? extends Registry<?>>> ORDER = List.of(
            Registries.BLOCK, Registries.MOB_EFFECT, Registries.POTION, Registries.ENTITY_TYPE,
            Registries.ITEM, Registries.PARTICLE_TYPE, Registries.CREATIVE_MODE_TAB);

    private final ResourceKey<? extends Registry<?>> key;

    public RegisterEvent(ResourceKey<? extends Registry<?>> key) { this.key = key; }

    public ResourceKey<? extends Registry<?>> getRegistryKey() { return key; }
}
