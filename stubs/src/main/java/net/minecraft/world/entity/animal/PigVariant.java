// Stand-in for the host's PigVariant: a pig's look for its climate.
package net.minecraft.world.entity.animal;

import net.minecraft.resources.ResourceLocation;

public class PigVariant {
    private final ResourceLocation id;

    public PigVariant(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
