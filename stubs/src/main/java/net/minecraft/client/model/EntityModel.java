// Stand-in for the host's entity model: a model posed from an entity's render state.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public abstract class EntityModel<S extends EntityRenderState> extends Model {
    protected EntityModel(ModelPart root) {
        super(root, RenderType::entityCutoutNoCull);
    }

    /** Puts every part back in its baked pose; subclasses then move parts from the state. */
    public void setupAnim(S state) {
        resetPose();
    }
}
