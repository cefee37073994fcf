// Stand-in for the host's eyes layer: draws the parent model again, full bright, with its render type.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;

public abstract class EyesLayer<S extends EntityRenderState, M extends EntityModel<S>> extends RenderLayer<S, M> {
    private static final int FULL_BRIGHT = 0xF00000;

    public EyesLayer(RenderLayerParent<S, M> renderer) {
        super(renderer);
    }

    public abstract RenderType renderType();

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffers, int packedLight, S state, float yRot, float xRot) {
        getParentModel().renderToBuffer(poseStack, buffers.getBuffer(renderType()), FULL_BRIGHT, OverlayTexture.NO_OVERLAY, -1);
    }
}
