// Stand-in for the host's living render state: look angles (degrees) and the baby scale.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    /** Head turn relative to the body, and head pitch. */
    public float yRot, xRot;
    public boolean isBaby;
    public float ageScale = 1.0F;
}
