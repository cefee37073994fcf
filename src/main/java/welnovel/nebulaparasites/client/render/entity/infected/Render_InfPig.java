/*
 * Draws the infected pig with its baked model and a base texture chosen from the state's skin
 * number, and adds a glowing layer. That layer redraws this renderer's own model, so the glow
 * follows the same pose as the body.
 */
package welnovel.nebulaparasites.client.render.entity.infected;

import welnovel.nebulaparasites.client.model.entity.infected.Model_InfPig;
import welnovel.nebulaparasites.client.render.entity.NPRenderBase;
import welnovel.nebulaparasites.client.render.layers.GlowingLayer_InfPig;
import welnovel.nebulaparasites.client.render.state.NPEntityState;
import welnovel.nebulaparasites.entity.infected.Entity_InfPig;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class Render_InfPig extends NPRenderBase<Model_InfPig<Entity_InfPig>> {
    private static final ResourceLocation TEXTURE_DEFAULT = ResourceLocation.fromNamespaceAndPath("nebulaparasites", "textures/entity/inf_pig_default.png");
    private static final ResourceLocation TEXTURE_COLD = ResourceLocation.fromNamespaceAndPath("nebulaparasites", "textures/entity/inf_pig_cold.png");
    private static final ResourceLocation TEXTURE_WARM = ResourceLocation.fromNamespaceAndPath("nebulaparasites", "textures/entity/inf_pig_warm.png");

    public Render_InfPig(EntityRendererProvider.Context context) {
        super(context, new Model_InfPig<>(context.bakeLayer(Model_InfPig.LAYER_LOCATION)), 0.5f);
        // The glowing layer is added after the body model, so it draws over the base pig texture
        // each frame.
        addLayer(new GlowingLayer_InfPig(this));
    }

    @Override
    public ResourceLocation getTextureLocation(NPEntityState renderState) {
        // This uses the same mapping as the cow: 1 gives cold, 2 gives warm, and any value without
        // a label, such as 0 or 7, gives the default. The glow texture is fixed and does not
        // change with skin.
        switch (renderState.skin){
            default:
                return TEXTURE_DEFAULT;
            case 1:
                return TEXTURE_COLD;
            case 2:
                return TEXTURE_WARM;
        }
    }
}
