/*
 * Renders the sim player with the infected zombie's humanoid model and its armour. It copies the
 * entity's skin, skill and aggression into a humanoid render state that the models read, and picks
 * one of two textures from the skin number.
 */
package welnovel.nebulaparasites.client.render.entity.assimilated;

import welnovel.nebulaparasites.client.model.entity.infected.Model_InfZombie;
import welnovel.nebulaparasites.client.model.entity.infected.Model_InfZombie_Armor;
import welnovel.nebulaparasites.client.render.state.NPHumanoidRenderState;
import welnovel.nebulaparasites.entity.assimilated.Entity_SimPlayer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class Render_SimPlayer extends HumanoidMobRenderer<Entity_SimPlayer, NPHumanoidRenderState, Model_InfZombie<Entity_SimPlayer>> {
    /**
     * getTextureLocation chooses between these two files by the skin value.
     */
    private static final ResourceLocation TEXTURE_0 = ResourceLocation.fromNamespaceAndPath("nebulaparasites", "textures/entity/sim_player_0.png");
    private static final ResourceLocation TEXTURE_1 = ResourceLocation.fromNamespaceAndPath("nebulaparasites", "textures/entity/sim_player_1.png");

    public Render_SimPlayer(EntityRendererProvider.Context context) {
        // Shares the infected zombie's humanoid model and armour layers.
        super(context, new Model_InfZombie<>(context.bakeLayer(Model_InfZombie.LAYER_LOCATION)), 0.5f);
        // Four armour models are baked from the two armour locations, inner and outer twice over,
        // to fill every model slot that HumanoidArmorLayer takes.
        addLayer((RenderLayer) new HumanoidArmorLayer(this,
                new Model_InfZombie_Armor(context.bakeLayer(Model_InfZombie_Armor.ILAYER_LOCATION)),
                new Model_InfZombie_Armor(context.bakeLayer(Model_InfZombie_Armor.OLAYER_LOCATION)),
                new Model_InfZombie_Armor(context.bakeLayer(Model_InfZombie_Armor.ILAYER_LOCATION)),
                new Model_InfZombie_Armor(context.bakeLayer(Model_InfZombie_Armor.OLAYER_LOCATION)),
                context.getEquipmentRenderer()));
    }

    @Override
    public NPHumanoidRenderState createRenderState() {
        // The state must be the parasite humanoid state, because extractRenderState and the models
        // read its extra fields.
        return new NPHumanoidRenderState();
    }

    @Override
    public void extractRenderState(Entity_SimPlayer entity, NPHumanoidRenderState reusedState, float partialTick) {
        // super fills the standard humanoid fields first, and the lines below then add the
        // parasite ones.
        super.extractRenderState(entity, reusedState, partialTick);
        // Every field is set each frame, as the state is reused between entities.
        reusedState.skin = entity.getSkin();
        reusedState.animationID = entity.skillID;
        reusedState.smoothAnimationProgress = entity.smoothAnimationProgress(partialTick);
        // Drives the forward arm pose in both Model_InfZombie and the armour model.
        reusedState.aggressive = entity.isAggressive();
    }

    @Override
    public ResourceLocation getTextureLocation(NPHumanoidRenderState renderState) {
        // Skin 1 gives the second skin; every other value the first.
        if (renderState.skin == 1) {
            return TEXTURE_1;
        } else
            return TEXTURE_0;
    }
}
