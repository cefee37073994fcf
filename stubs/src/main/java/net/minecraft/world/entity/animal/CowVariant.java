// Stand-in for the host's CowVariant: a cow's look for its climate.
package net.minecraft.world.entity.animal;

import net.minecraft.resources.ResourceLocation;

public class CowVariant {
    private final ResourceLocation id;

    public CowVariant(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
