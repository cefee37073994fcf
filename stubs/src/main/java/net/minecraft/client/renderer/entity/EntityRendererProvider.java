// Stand-in for the host's renderer factory: makes an entity's renderer from the shared context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    /**
     * Carries only these two; the host's context also supplies the render dispatcher, item
     * renderers, font and resource manager.
     */
    class Context {
        private final EntityModelSet modelSet;
        private final EquipmentLayerRenderer equipmentRenderer;

        public Context(EntityModelSet modelSet, EquipmentLayerRenderer equipmentRenderer) {
            this.modelSet = modelSet;
            this.equipmentRenderer = equipmentRenderer;
        }

        public ModelPart bakeLayer(ModelLayerLocation location) { return modelSet.bakeLayer(location); }

        public EntityModelSet getModelSet() { return modelSet; }

        public EquipmentLayerRenderer getEquipmentRenderer() { return equipmentRenderer; }
    }
}
