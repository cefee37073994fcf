// Stand-in for the host's Potions: the vanilla potions the brewing mixes start from, registered on first use.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Potions {
    public static final Holder<Potion> WATER = register("water");
    public static final Holder<Potion> AWKWARD = register("awkward");

    private static Holder<Potion> register(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        ForgeRegistries.POTIONS.register(id, new Potion(name));
        return ForgeRegistries.POTIONS.getHolder(id).orElseThrow();
    }
}
