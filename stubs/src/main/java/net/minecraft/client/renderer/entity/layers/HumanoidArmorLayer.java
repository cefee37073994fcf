// Stand-in for the host's armour layer: poses an armour model for each worn piece.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class HumanoidArmorLayer<S extends HumanoidRenderState, M extends HumanoidModel<S>, A extends HumanoidModel<S>> extends RenderLayer<S, M> {
    private final A innerModel, outerModel, innerModelBaby, outerModelBaby;
    private final EquipmentLayerRenderer equipmentRenderer;

    public HumanoidArmorLayer(RenderLayerParent<S, M> renderer, A innerModel, A outerModel, A innerModelBaby, A outerModelBaby, EquipmentLayerRenderer equipmentRenderer) {
        super(renderer);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
        this.innerModelBaby = innerModelBaby;
        this.outerModelBaby = outerModelBaby;
        this.equipmentRenderer = equipmentRenderer;
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffers, int packedLight, S state, float yRot, float xRot) {
        renderPiece(poseStack, buffers, packedLight, state, state.chestEquipment, EquipmentSlot.CHEST);
        renderPiece(poseStack, buffers, packedLight, state, state.legsEquipment, EquipmentSlot.LEGS);
        renderPiece(poseStack, buffers, packedLight, state, state.feetEquipment, EquipmentSlot.FEET);
        renderPiece(poseStack, buffers, packedLight, state, state.headEquipment, EquipmentSlot.HEAD);
    }

    private void renderPiece(PoseStack poseStack, MultiBufferSource buffers, int packedLight, S state, ItemStack stack, EquipmentSlot slot) {
        // Any non-empty stack is posed here; the host also requires the item's equippable
        // component to name this slot.
        if (stack.isEmpty()) return;
        // Leggings use the inner model, the other pieces the outer one.
        A model = slot == EquipmentSlot.LEGS ? (state.isBaby ? innerModelBaby : innerModel) : (state.isBaby ? outerModelBaby : outerModel);
        model.setupAnim(state);
        model.setAllVisible(false);
        switch (slot) {
            case HEAD -> {
                model.head.visible = true;
                model.hat.visible = true;
            }
            case CHEST -> {
                model.body.visible = true;
                model.rightArm.visible = true;
                model.leftArm.visible = true;
            }
            case LEGS -> {
                model.body.visible = true;
                model.rightLeg.visible = true;
                model.leftLeg.visible = true;
            }
            case FEET -> {
                model.rightLeg.visible = true;
                model.leftLeg.visible = true;
            }
            default -> { }
        }
        // Only the stack goes on; the host also passes a layer type, leggings or humanoid, and the
        // item's equipment asset.
        equipmentRenderer.renderLayers(stack, model, poseStack, buffers, packedLight);
    }
}
