/*
 * Humanoid render state extended with a skin byte, animation id, smoothed animation progress and
 * an aggressive flag.
 */
package welnovel.nebulaparasites.client.render.state;

import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class NPHumanoidRenderState extends HumanoidRenderState {

    public byte skin, animationID;

    public float smoothAnimationProgress;

    public boolean aggressive;
}
