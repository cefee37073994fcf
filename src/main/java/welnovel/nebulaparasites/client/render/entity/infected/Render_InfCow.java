/*
 * Draws the infected cow with its baked model and picks one of three textures from the skin number
 * carried in the render state. That skin value is the only thing here that changes from frame to
 * frame.
 */
package welnovel.nebulaparasites.client.render.entity.infected;

import welnovel.nebulaparasites.client.model.entity.infected.Model_InfCow;
import welnovel.nebulaparasites.client.render.entity.NPRenderBase;
import welnovel.nebulaparasites.client.render.state.NPEntityState;
import welnovel.nebulaparasites.entity.infected.Entity_InfCow;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class Render_InfCow extends NPRenderBase<Model_InfCow<Entity_InfCow>> {
    private static final ResourceLocation TEXTURE_DEFAULT = ResourceLocation.fromNamespaceAndPath("nebulaparasites", "textures/entity/inf_cow_default.png");
    private static final ResourceLocation TEXTURE_COLD = ResourceLocation.fromNamespaceAndPath("nebulaparasites", "textures/entity/inf_cow_cold.png");
    private static final ResourceLocation TEXTURE_WARM = ResourceLocation.fromNamespaceAndPath("nebulaparasites", "textures/entity/inf_cow_warm.png");

    public Render_InfCow(EntityRendererProvider.Context context) {
        super(context, new Model_InfCow<>(context.bakeLayer(Model_InfCow.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(NPEntityState renderState) {
        // Skin 1 maps to cold and 2 to warm. Every other value, including 0 and negatives, takes
        // the default branch even though it is written first, because a Java switch takes default
        // only when no case label matches.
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
