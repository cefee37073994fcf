/*
 * Holds a skin byte, animation id and smoothed animation progress for rendering living entities.
 */
package welnovel.nebulaparasites.client.render.state;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class NPEntityState extends LivingEntityRenderState {

    public byte skin, animationID;

    public float smoothAnimationProgress;
}
