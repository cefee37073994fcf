/*
 * Builds the medium crude form's mesh, one box per part hung from the root, and poses its right
 * arm each frame from the parasite render state.
 */
package welnovel.nebulaparasites.client.model.entity.crude;

import welnovel.nebulaparasites.client.render.state.NPEntityState;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Placeholder shape of the medium crude form: an upright body, a head, two arms and two legs;
 * the right arm strikes down while a skill plays.
 */
@OnlyIn(Dist.CLIENT)
public class Model_CrudeForm_Medium<T extends Entity> extends EntityModel<NPEntityState> {
    /**
     * The "main" layer of crudeform_medium; NebulaParasites registers createBodyLayer under this
     * key.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("nebulaparasites", "crudeform_medium"), "main");
    private final ModelPart rightArm;

    public Model_CrudeForm_Medium(ModelPart root) {
        super(root);
        // The name must match the child added in createBodyLayer, because getChild fails for an
        // unknown name.
        this.rightArm = root.getChild("right_arm");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // Heights are in model units, where y 24 is the ground: the body runs from 2 to 14, the
        // head from -5 to 2 on top of it, and the legs from 14 to 24.
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 16).addBox(-5, 0, -3, 10, 12, 6), PartPose.offset(0, 2, 0));
        root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-4, -7, -4, 8, 7, 8), PartPose.offset(0, 2, 0));
        CubeListBuilder arm = CubeListBuilder.create().texOffs(32, 16).addBox(-2, -2, -2, 4, 14, 4);
        // Both arms share one builder. At x -7 the right arm spans -9 to -5, flush with the body's
        // side at -5.
        root.addOrReplaceChild("right_arm", arm, PartPose.offset(-7, 4, 0));
        root.addOrReplaceChild("left_arm", arm, PartPose.offset(7, 4, 0));
        CubeListBuilder leg = CubeListBuilder.create().texOffs(0, 34).addBox(-2, 0, -2, 4, 10, 4);
        root.addOrReplaceChild("right_leg", leg, PartPose.offset(-3, 14, 0));
        root.addOrReplaceChild("left_leg", leg, PartPose.offset(3, 14, 0));
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(NPEntityState state) {
        super.setupAnim(state);
        // Any skill (1 is the strike): the arm rises and comes down once over its progress.
        if (state.animationID != 0) {
            // At progress 0.5, sin(π/2) is 1 and xRot is -2 radians, the top of the swing. At
            // progress 0 and 1 it is 0, with the arm down.
            rightArm.xRot = -(float) Math.sin(state.smoothAnimationProgress * Math.PI) * 2.0f;
        }
    }
}
