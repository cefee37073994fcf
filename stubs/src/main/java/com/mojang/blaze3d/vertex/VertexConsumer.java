// Stand-in for the host's vertex sink: where a model's faces would go; here nothing is drawn.
package com.mojang.blaze3d.vertex;

/**
 * No methods, unlike the real interface.
 */
public interface VertexConsumer {
}
