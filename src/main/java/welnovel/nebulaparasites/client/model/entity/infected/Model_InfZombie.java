/*
 * Builds a standard humanoid mesh and adds two overrides on top of the humanoid animation each
 * frame: arms held forward and a head shake.
 */
package welnovel.nebulaparasites.client.model.entity.infected;

import welnovel.nebulaparasites.client.render.state.NPHumanoidRenderState;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Placeholder shape of the infected zombie (also worn by the sim player): the plain humanoid
 * parts; the arms reach forward while aggressive and the head jerks while a skill plays.
 */
@OnlyIn(Dist.CLIENT)
public class Model_InfZombie<T extends Entity> extends HumanoidModel<NPHumanoidRenderState> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("nebulaparasites", "inf_zombie"), "main");

    public Model_InfZombie(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        // No deformation and no y offset give the plain humanoid parts on a 64 by 64 texture.
        return LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0f), 64, 64);
    }

    @Override
    public void setupAnim(NPHumanoidRenderState state) {
        super.setupAnim(state);
        // These overrides come after super.setupAnim, which would otherwise overwrite them; -π/2
        // holds both arms straight out in front.
        if (state.aggressive) {
            rightArm.xRot = -(float) Math.PI / 2;
            leftArm.xRot = -(float) Math.PI / 2;
        }
        if (state.animationID != 0) {
            // Any non-zero skill gives two full shakes over the skill, peaking at 0.3 radians.
            head.zRot = (float) Math.sin(state.smoothAnimationProgress * Math.PI * 4) * 0.3f;
        }
    }
}
