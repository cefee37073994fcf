/*
 * Draws the medium crude form with its baked model and a single texture, at one and a half times
 * the model's size. The scale sits inside its own pose push and pop around the base renderer's
 * drawing, so everything the base draws is enlarged and later entities that share the pose stack
 * are not.
 */
package welnovel.nebulaparasites.client.render.entity.crude;

import com.mojang.blaze3d.vertex.PoseStack;

import welnovel.nebulaparasites.client.model.entity.crude.Model_CrudeForm_Medium;
import welnovel.nebulaparasites.client.render.entity.NPRenderBase;
import welnovel.nebulaparasites.client.render.state.NPEntityState;
import welnovel.nebulaparasites.entity.crude.Entity_CrudeForm_Medium;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class Render_CrudeForm_Medium extends NPRenderBase<Model_CrudeForm_Medium<Entity_CrudeForm_Medium>> {
    /**
     * getTextureLocation returns this for every render state, so this form has one look.
     */
    private static final ResourceLocation TEXTURE_DEFAULT = ResourceLocation.fromNamespaceAndPath("nebulaparasites", "textures/entity/crudeform_medium.png");

    public Render_CrudeForm_Medium(EntityRendererProvider.Context context) {
        super(context, new Model_CrudeForm_Medium<>(context.bakeLayer(Model_CrudeForm_Medium.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public void render(NPEntityState renderState, PoseStack stack, MultiBufferSource buffer, int packedLight) {
        // Pushing first lets popPose restore the caller's matrix; without the pair, the 1.5 scale
        // would carry over to whatever is drawn next.
        stack.pushPose();
        stack.scale(1.5f, 1.5f, 1.5f);
        super.render(renderState, stack, buffer, packedLight);
        stack.popPose();
    }

    @Override
    public ResourceLocation getTextureLocation(NPEntityState renderState) {
        return TEXTURE_DEFAULT;
    }
}
