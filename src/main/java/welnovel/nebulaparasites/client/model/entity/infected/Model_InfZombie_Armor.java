/*
 * Builds the humanoid armour meshes, using one class for both layers, and keeps the armour's arms
 * in line with the infected zombie's.
 */
package welnovel.nebulaparasites.client.model.entity.infected;

import welnovel.nebulaparasites.client.render.state.NPHumanoidRenderState;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Armour worn over the infected zombie's humanoid parts: the inner layer (leggings) sits just
 * over the body, the outer layer a little further out. Arms follow the wearer's aggressive pose.
 */
@OnlyIn(Dist.CLIENT)
public class Model_InfZombie_Armor extends HumanoidModel<NPHumanoidRenderState> {
    public static final ModelLayerLocation ILAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("nebulaparasites", "inf_zombie"), "inner_armor");
    public static final ModelLayerLocation OLAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("nebulaparasites", "inf_zombie"), "outer_armor");

    public Model_InfZombie_Armor(ModelPart root) {
        super(root);
    }

    /**
     * The deformation grows every box of the humanoid mesh outward by that many units, and the
     * texture is 64 by 32.
     */
    public static LayerDefinition createBodyLayer(CubeDeformation deformation) {
        return LayerDefinition.create(HumanoidModel.createMesh(deformation, 0.0f), 64, 32);
    }

    public static LayerDefinition createInnerLayer() {
        return createBodyLayer(new CubeDeformation(0.5f));
    }

    /**
     * The outer layer grows by 1.0, twice the inner layer's 0.5, so it sits outside the inner
     * layer where both are drawn.
     */
    public static LayerDefinition createOuterLayer() {
        return createBodyLayer(new CubeDeformation(1.0f));
    }

    @Override
    public void setupAnim(NPHumanoidRenderState state) {
        super.setupAnim(state);
        // This matches the arm override in Model_InfZombie, so when the wearer is aggressive the
        // armour's sleeves point forward with the arms instead of hanging down.
        if (state.aggressive) {
            rightArm.xRot = -(float) Math.PI / 2;
            leftArm.xRot = -(float) Math.PI / 2;
        }
    }
}
