/*
 * Draws a wool coat over the infected sheep as a separate model, baked from its own layer and
 * textured with one wool image. Each frame takes one of three paths. If the sheep is invisible and
 * glowing, only an outline of the wool is drawn. If it is invisible and not glowing, nothing is
 * drawn. If it is visible, the wool is drawn tinted with a colour looked up from the skin number.
 * Skins 0 to 15 have an entry; any other skin yields 0, and the wool is skipped.
 */
package welnovel.nebulaparasites.client.render.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import welnovel.nebulaparasites.client.model.entity.infected.Model_InfSheep;
import welnovel.nebulaparasites.client.model.entity.infected.Model_InfSheep_Wool;
import welnovel.nebulaparasites.client.render.state.NPEntityState;
import welnovel.nebulaparasites.entity.infected.Entity_InfSheep;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class WoolLayer_InfSheep extends RenderLayer<NPEntityState, Model_InfSheep<Entity_InfSheep>> {
    private static final ResourceLocation SHEEP_WOOL_LOCATION = ResourceLocation.fromNamespaceAndPath("nebulaparasites", "textures/entity/inf_sheep_wool.png");
    /**
     * It is baked once in the constructor and reused every frame, so its pose has to be set again
     * on each draw.
     */
    private final EntityModel<NPEntityState> adultModel;

    public WoolLayer_InfSheep(RenderLayerParent<NPEntityState, Model_InfSheep<Entity_InfSheep>> parent, EntityModelSet modelSet) {
        super(parent);
        this.adultModel = new Model_InfSheep_Wool(modelSet.bakeLayer(Model_InfSheep_Wool.LAYER_LOCATION));
    }

    @Override
    public void render(PoseStack stack, MultiBufferSource source, int packedLight, NPEntityState renderState, float yRot, float xRot) {
        if (renderState.isInvisible) {
            if (renderState.appearsGlowing) {
                // The outline path draws the model directly instead of through the copy helper, so
                // the pose must be set here from the render state. Otherwise the outline keeps
                // whatever pose the model last had.
                this.adultModel.setupAnim(renderState);
                VertexConsumer vertexConsumer = source.getBuffer(RenderType.outline(SHEEP_WOOL_LOCATION));
                // The overlay coordinates use a white-flash amount of zero. The colour argument is
                // the same full-alpha value, 0xFF000000, that the visible path ORs into its tint.
                this.adultModel.renderToBuffer(stack, vertexConsumer, packedLight, LivingEntityRenderer.getOverlayCoords(renderState, 0.0F), -16777216);
            }
        } else {
            int tint;
            // For example, skin 3 gives tint 3847130, which is nonzero, so the wool is drawn. Skin
            // 16 or -1 takes the default branch, tint stays 0 and nothing is drawn. Case 15 has no
            // break, but it is last, so the switch ends there anyway.
            switch (renderState.skin) {
                default:
                    tint = 0;
                    break;
                case 0:
                    tint = 16383998;
                    break;
                case 1:
                    tint = 16351261;
                    break;
                case 2:
                    tint = 13061821;
                    break;
                case 3:
                    tint = 3847130;
                    break;
                case 4:
                    tint = 16701501;
                    break;
                case 5:
                    tint = 8439583;
                    break;
                case 6:
                    tint = 15961002;
                    break;
                case 7:
                    tint = 4673362;
                    break;
                case 8:
                    tint = 10329495;
                    break;
                case 9:
                    tint = 1481884;
                    break;
                case 10:
                    tint = 8991416;
                    break;
                case 11:
                    tint = 3949738;
                    break;
                case 12:
                    tint = 8606770;
                    break;
                case 13:
                    tint = 6192150;
                    break;
                case 14:
                    tint = 11546150;
                    break;
                case 15:
                    tint = 1908001;
            }
            // Zero can mark an unknown skin because no entry in the table is 0.
            if (tint != 0) {
                // The copy-layer helper copies the parent model's pose onto the wool model before
                // drawing it tinted with this colour, made opaque so the cutout pass keeps it.
                coloredCutoutModelCopyLayerRender(this.adultModel, SHEEP_WOOL_LOCATION, stack, source, packedLight, renderState, 0xFF000000 | tint);
            }
        }
    }
}
