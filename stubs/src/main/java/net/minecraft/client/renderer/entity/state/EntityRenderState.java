// Stand-in for the host's entity render state: what a renderer reads of an entity for one frame.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public boolean isInvisible, appearsGlowing;
}
