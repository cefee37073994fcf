// Stand-in for the host's entity renderer: extracts a render state from an entity, then renders it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract S createRenderState();

    public void extractRenderState(T entity, S state, float partialTick) {
        // The stand-in world has neither invisibility nor glowing.
        state.isInvisible = false;
        state.appearsGlowing = false;
    }

    /**
     * Empty here; the host's renderer also draws the name tag.
     */
    public void render(S state, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
    }
}
