// Stand-in for the host's render type: how a texture is drawn; here only the texture is kept.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public final class RenderType {
    private final ResourceLocation texture;

    private RenderType(ResourceLocation texture) {
        this.texture = texture;
    }

    /**
     * All three kinds come out alike here; the host's kinds differ in shader and blending.
     */
    public static RenderType entityCutoutNoCull(ResourceLocation texture) { return new RenderType(texture); }

    public static RenderType eyes(ResourceLocation texture) { return new RenderType(texture); }

    public static RenderType outline(ResourceLocation texture) { return new RenderType(texture); }

    public ResourceLocation texture() { return texture; }
}
