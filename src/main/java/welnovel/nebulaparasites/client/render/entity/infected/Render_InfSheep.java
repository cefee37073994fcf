/*
 * Draws the infected sheep as a body model with one fixed texture, plus a wool layer. The body
 * never varies. All per-skin variation is in the wool layer, which reads the skin number from the
 * same render state to choose a tint.
 */
package welnovel.nebulaparasites.client.render.entity.infected;

import welnovel.nebulaparasites.client.model.entity.infected.Model_InfSheep;
import welnovel.nebulaparasites.client.render.entity.NPRenderBase;
import welnovel.nebulaparasites.client.render.layers.WoolLayer_InfSheep;
import welnovel.nebulaparasites.client.render.state.NPEntityState;
import welnovel.nebulaparasites.entity.infected.Entity_InfSheep;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class Render_InfSheep extends NPRenderBase<Model_InfSheep<Entity_InfSheep>> {
    private static final ResourceLocation TEXTURE_DEFAULT = ResourceLocation.fromNamespaceAndPath("nebulaparasites", "textures/entity/inf_sheep.png");

    public Render_InfSheep(EntityRendererProvider.Context context) {
        super(context, new Model_InfSheep<>(context.bakeLayer(Model_InfSheep.LAYER_LOCATION)), 0.5f);
        // The model set is passed in so the layer can bake a separate wool model instead of
        // reusing the body model.
        addLayer(new WoolLayer_InfSheep(this, context.getModelSet()));
    }

    @Override
    public ResourceLocation getTextureLocation(NPEntityState renderState) {
        return TEXTURE_DEFAULT;
    }
}
