// Stand-in for the host's equipment drawer: where worn pieces' textures would be drawn.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemStack;

public class EquipmentLayerRenderer {
    /** The stand-in's items carry no equipment assets, so a worn piece is posed but not drawn. */
    public void renderLayers(ItemStack stack, Model model, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
    }
}
