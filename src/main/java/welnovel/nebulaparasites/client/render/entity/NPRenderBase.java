package welnovel.nebulaparasites.client.render.entity;

import welnovel.nebulaparasites.client.render.state.NPEntityState;
import welnovel.nebulaparasites.entity.NPEntityBase;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Shared renderer of the non-humanoid parasites: fills the parasite render state, leaving the
 * texture to each subclass.
 */
@OnlyIn(Dist.CLIENT)
public abstract class NPRenderBase<M extends EntityModel<NPEntityState>> extends MobRenderer<NPEntityBase, NPEntityState, M> {

    public NPRenderBase(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }

    @Override
    public NPEntityState createRenderState() {
        return new NPEntityState();
    }

    @Override
    public void extractRenderState(NPEntityBase entity, NPEntityState reusedState, float partialTick) {
        // Vanilla fields first, then the parasite fields below.
        super.extractRenderState(entity, reusedState, partialTick);
        // The state is reused between entities and frames, so every field is set each time.
        reusedState.skin = entity.getSkin();
        // 0 means no skill and leaves the models at rest.
        reusedState.animationID = entity.skillID;
        // Passes the frame's partialTick, the fraction of the current tick elapsed.
        reusedState.smoothAnimationProgress = entity.smoothAnimationProgress(partialTick);
    }
}
