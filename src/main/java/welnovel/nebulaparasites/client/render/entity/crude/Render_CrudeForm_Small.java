/*
 * Draws the small crude form with its baked model and a single texture at the model's own size,
 * because unlike the medium form it leaves render to the base renderer.
 */
package welnovel.nebulaparasites.client.render.entity.crude;

import welnovel.nebulaparasites.client.model.entity.crude.Model_CrudeForm_Small;
import welnovel.nebulaparasites.client.render.entity.NPRenderBase;
import welnovel.nebulaparasites.client.render.state.NPEntityState;
import welnovel.nebulaparasites.entity.crude.Entity_CrudeForm_Small;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class Render_CrudeForm_Small extends NPRenderBase<Model_CrudeForm_Small<Entity_CrudeForm_Small>> {
    /**
     * This is the only texture the renderer hands out, and getTextureLocation ignores the render
     * state.
     */
    private static final ResourceLocation TEXTURE_DEFAULT = ResourceLocation.fromNamespaceAndPath("nebulaparasites", "textures/entity/crudeform_small.png");

    public Render_CrudeForm_Small(EntityRendererProvider.Context context) {
        super(context, new Model_CrudeForm_Small<>(context.bakeLayer(Model_CrudeForm_Small.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(NPEntityState renderState) {
        return TEXTURE_DEFAULT;
    }
}
