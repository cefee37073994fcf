/*
 * Draws the infected zombie through the vanilla humanoid mob renderer and adds an armour layer
 * built from the zombie's own armour model. It uses its own render state type: createRenderState
 * makes one, and extractRenderState fills it each frame from the entity with skin, animation id,
 * smoothed animation progress and aggression. getTextureLocation then reads the skin from that
 * same state.
 */
package welnovel.nebulaparasites.client.render.entity.infected;

import welnovel.nebulaparasites.client.model.entity.infected.Model_InfZombie;
import welnovel.nebulaparasites.client.model.entity.infected.Model_InfZombie_Armor;
import welnovel.nebulaparasites.client.render.state.NPHumanoidRenderState;
import welnovel.nebulaparasites.entity.infected.Entity_InfZombie;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class Render_InfZombie extends HumanoidMobRenderer<Entity_InfZombie, NPHumanoidRenderState, Model_InfZombie<Entity_InfZombie>> {
    private static final ResourceLocation TEXTURE_DEFAULT = ResourceLocation.fromNamespaceAndPath("nebulaparasites", "textures/entity/inf_zombie_default.png");
    private static final ResourceLocation TEXTURE_SAND = ResourceLocation.fromNamespaceAndPath("nebulaparasites", "textures/entity/inf_zombie_sand.png");

    public Render_InfZombie(EntityRendererProvider.Context context) {
        super(context, new Model_InfZombie<>(context.bakeLayer(Model_InfZombie.LAYER_LOCATION)), 0.5f);
        // The third and fourth model arguments repeat the inner and outer layer locations of the
        // first two, so those later slots get armour of the same shape.
        addLayer((RenderLayer) new HumanoidArmorLayer(this,
                new Model_InfZombie_Armor(context.bakeLayer(Model_InfZombie_Armor.ILAYER_LOCATION)),
                new Model_InfZombie_Armor(context.bakeLayer(Model_InfZombie_Armor.OLAYER_LOCATION)),
                new Model_InfZombie_Armor(context.bakeLayer(Model_InfZombie_Armor.ILAYER_LOCATION)),
                new Model_InfZombie_Armor(context.bakeLayer(Model_InfZombie_Armor.OLAYER_LOCATION)),
                context.getEquipmentRenderer()));
    }

    @Override
    public NPHumanoidRenderState createRenderState() {
        // The renderer keeps this object and passes it back to extractRenderState each frame, so a
        // field keeps its last value until it is written again.
        return  new NPHumanoidRenderState();
    }

    @Override
    public void extractRenderState(Entity_InfZombie entity, NPHumanoidRenderState reusedState, float partialTick) {
        // The superclass fills the humanoid fields first. The extra fields below are then copied
        // from the live entity every frame, so the model and getTextureLocation never read values
        // left over from an earlier frame.
        super.extractRenderState(entity, reusedState, partialTick);
        reusedState.skin = entity.getSkin();
        reusedState.animationID = entity.skillID;
        // Progress is smoothed between the last two ticks by the frame's partial tick.
        reusedState.smoothAnimationProgress = entity.smoothAnimationProgress(partialTick);
        reusedState.aggressive = entity.isAggressive();
    }


    @Override
    public ResourceLocation getTextureLocation(NPHumanoidRenderState renderState) {
        // Skin 1 selects the default texture, and every other value, 0 included, selects the sand
        // texture.
        if (renderState.skin == 1) {
            return TEXTURE_DEFAULT;
        } else
            return TEXTURE_SAND;
    }
}
