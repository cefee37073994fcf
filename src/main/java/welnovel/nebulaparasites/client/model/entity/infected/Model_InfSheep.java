/*
 * Builds the shorn infected sheep's mesh and turns its head each frame, according to which skill
 * the parasite render state reports and how far that skill has progressed.
 */
package welnovel.nebulaparasites.client.model.entity.infected;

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
 * Placeholder shape of the infected sheep, shorn: body, head and four legs; the head moves
 * while a skill plays.
 */
@OnlyIn(Dist.CLIENT)
public class Model_InfSheep<T extends Entity> extends EntityModel<NPEntityState> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("nebulaparasites", "inf_sheep"), "main");
    /**
     * Only the head is animated, so it is the only part kept.
     */
    private final ModelPart head;

    public Model_InfSheep(ModelPart root) {
        super(root);
        this.head = root.getChild("head");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // The π/2 turn about x lays the body box on its side, so its 16-unit y length runs front
        // to back along z.
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(28, 8).addBox(-4, -8, -3, 8, 16, 6), PartPose.offsetAndRotation(0, 5, 2, (float) Math.PI / 2, 0, 0));
        // The head box runs from z -6 to 2 around a pivot at z -8, so the head spans z -14 to -6.
        root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-3, -4, -6, 6, 6, 8), PartPose.offset(0, 6, -8));
        // The legs are 12 units tall; placed at y 12, they end on the ground at y 24.
        CubeListBuilder leg = CubeListBuilder.create().texOffs(0, 16).addBox(-2, 0, -2, 4, 12, 4);
        root.addOrReplaceChild("right_hind_leg", leg, PartPose.offset(-3, 12, 7));
        root.addOrReplaceChild("left_hind_leg", leg, PartPose.offset(3, 12, 7));
        root.addOrReplaceChild("right_front_leg", leg, PartPose.offset(-3, 12, -5));
        root.addOrReplaceChild("left_front_leg", leg, PartPose.offset(3, 12, -5));
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(NPEntityState state) {
        super.setupAnim(state);
        float progress = state.smoothAnimationProgress;
        switch (state.animationID) {
            // Skill 0 means no skill, so the head keeps the pose that super.setupAnim gave it.
            case 0:
                break;
            // The attack: the head dips once over the skill.
            case 2:
                // The dip peaks at 0.8 radians at progress 0.5 and is 0 at progress 0 and 1.
                head.xRot = (float) Math.sin(progress * Math.PI) * 0.8f;
                break;
            // Any other skill, such as the one after a transform: the head shakes.
            default:
                // Four half-turns of the sine make two full shakes: 0.3 radians at progress 0.125,
                // -0.3 at 0.375, and back to 0 at 0.5.
                head.zRot = (float) Math.sin(progress * Math.PI * 4) * 0.3f;
        }
    }
}
