/*
 * Gives the infected pig an emissive overlay. As an EyesLayer it redraws the parent pig model with
 * the render type returned below, so the glow texture shows at full brightness whatever the
 * surrounding light.
 */
package welnovel.nebulaparasites.client.render.layers;

import welnovel.nebulaparasites.client.model.entity.infected.Model_InfPig;
import welnovel.nebulaparasites.client.render.state.NPEntityState;
import welnovel.nebulaparasites.entity.infected.Entity_InfPig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class GlowingLayer_InfPig extends EyesLayer<NPEntityState, Model_InfPig<Entity_InfPig>> {
    /**
     * It is built once when the class loads and shared by every instance, and renderType returns
     * this same object on each call.
     */
    private static final RenderType EYES = RenderType.eyes(ResourceLocation.fromNamespaceAndPath("nebulaparasites", "textures/entity/inf_pig_glowing.png"));

    public GlowingLayer_InfPig(RenderLayerParent<NPEntityState, Model_InfPig<Entity_InfPig>> parent){
        super(parent);
    }

    @Override
    public RenderType renderType() {
        return EYES;
    }
}
