/*
 * Builds the small crude form's two-box mesh and opens its maw each frame from the parasite render
 * state.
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
 * Placeholder shape of the small crude form: a low body with a maw in front; the maw opens and
 * shuts while a skill plays.
 */
@OnlyIn(Dist.CLIENT)
public class Model_CrudeForm_Small<T extends Entity> extends EntityModel<NPEntityState> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("nebulaparasites", "crudeform_small"), "main");
    private final ModelPart maw;

    public Model_CrudeForm_Small(ModelPart root) {
        super(root);
        // Must match the "maw" child from createBodyLayer, or getChild fails.
        this.maw = root.getChild("maw");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // A body pivot at y 24 with its box running from -4 to 0 puts the body on the ground. The
        // maw hangs from z -5, the body's front face, and reaches forward to z -9.
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-4, -4, -5, 8, 4, 10), PartPose.offset(0, 24, 0));
        root.addOrReplaceChild("maw", CubeListBuilder.create().texOffs(0, 14).addBox(-3, -2, -4, 6, 3, 4), PartPose.offset(0, 22, -5));
        // The texture sheet is 64 by 32, half the height of the medium form's 64 by 64.
        return LayerDefinition.create(mesh, 64, 32);
    }

    @Override
    public void setupAnim(NPEntityState state) {
        super.setupAnim(state);
        // Every skill of this form opens the maw once over the skill's progress.
        if (state.animationID != 0) {
            // The opening peaks at 0.7 radians at progress 0.5 and is closed again at 1.
            maw.xRot = -(float) Math.sin(state.smoothAnimationProgress * Math.PI) * 0.7f;
        }
    }
}
