/*
 * Supplies a second mesh for the infected sheep. Its parts carry the sheep's names and pivots but
 * inflated boxes, so the inherited sheep setupAnim poses the wool exactly as it poses the sheep.
 */
package welnovel.nebulaparasites.client.model.entity.infected;

import welnovel.nebulaparasites.entity.infected.Entity_InfSheep;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The infected sheep's wool: the sheep's parts grown a little on every side, posed by the same
 * animation as the sheep.
 */
@OnlyIn(Dist.CLIENT)
public class Model_InfSheep_Wool extends Model_InfSheep<Entity_InfSheep> {
    /**
     * Uses the same model id as the sheep's main layer and is told apart by the "wool" layer name.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("nebulaparasites", "inf_sheep"), "wool");

    public Model_InfSheep_Wool(ModelPart root) {
        // The sheep constructor looks up "head", so this mesh must keep a part with that name.
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // CubeDeformation pushes every face of a box outward by its value: the body by 1.75 units,
        // the head by 0.6 and the legs by 0.5.
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(28, 8).addBox(-4, -8, -3, 8, 16, 6, new CubeDeformation(1.75f)), PartPose.offsetAndRotation(0, 5, 2, (float) Math.PI / 2, 0, 0));
        root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-3, -4, -4, 6, 6, 6, new CubeDeformation(0.6f)), PartPose.offset(0, 6, -8));
        // The wool legs are 6 units tall against the sheep's 12, at the same pivots, so they cover
        // only the top half of each leg.
        CubeListBuilder leg = CubeListBuilder.create().texOffs(0, 16).addBox(-2, 0, -2, 4, 6, 4, new CubeDeformation(0.5f));
        root.addOrReplaceChild("right_hind_leg", leg, PartPose.offset(-3, 12, 7));
        root.addOrReplaceChild("left_hind_leg", leg, PartPose.offset(3, 12, 7));
        root.addOrReplaceChild("right_front_leg", leg, PartPose.offset(-3, 12, -5));
        root.addOrReplaceChild("left_front_leg", leg, PartPose.offset(3, 12, -5));
        // The wool texture sheet is 64 by 32, against the sheep's 64 by 64.
        return LayerDefinition.create(mesh, 64, 32);
    }
}
