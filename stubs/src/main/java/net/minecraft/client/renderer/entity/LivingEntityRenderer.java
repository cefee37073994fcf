// Stand-in for the host's living renderer: poses the model, draws it and its layers (drawing nothing).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
    protected M model;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    public final boolean addLayer(RenderLayer<S, M> layer) {
        return layers.add(layer);
    }

    @Override
    public M getModel() { return model; }

    public abstract ResourceLocation getTextureLocation(S state);

    @Override
    public void extractRenderState(T entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Stand-in entities turn head and body together, so the head's own turn is zero.
        state.yRot = 0.0F;
        state.xRot = entity.getXRot();
        state.isBaby = entity.isBaby();
        // Babies are a fixed half size here, where the host asks the entity for its age scale.
        state.ageScale = state.isBaby ? 0.5F : 1.0F;
    }

    @Override
    public void render(S state, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        // Only scales by age here; the host also turns the body, flips the model upright and lifts
        // it before posing.
        poseStack.pushPose();
        poseStack.scale(state.ageScale, state.ageScale, state.ageScale);
        model.setupAnim(state);
        if (!state.isInvisible) {
            model.renderToBuffer(poseStack, buffers.getBuffer(model.renderType(getTextureLocation(state))), packedLight, getOverlayCoords(state, 0.0F), -1);
        }
        for (RenderLayer<S, M> layer : layers) {
            layer.render(poseStack, buffers, packedLight, state, state.yRot, state.xRot);
        }
        poseStack.popPose();
        super.render(state, poseStack, buffers, packedLight);
    }

    /** The white flash amount; the stand-in has no red hurt tint. */
    public static int getOverlayCoords(LivingEntityRenderState state, float whiteOverlayProgress) {
        return OverlayTexture.pack((int) (whiteOverlayProgress * 15.0F), 10);
    }
}
