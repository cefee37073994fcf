// Stand-in for the host's vertex sink: where a model's faces would go; here nothing is drawn.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    /** The ARGB colour of the faces that follow; a cutout pass discards those with alpha 0. */
    default VertexConsumer setColor(int argb) {
        return this;
    }
}
