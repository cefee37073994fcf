// Stand-in for the host's PathNavigation: walks a mob straight toward an entity over flat ground.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class PathNavigation {
    protected final Mob mob;
    @Nullable
    private Entity targetEntity;
    private double speedModifier;
    private boolean canFloat; // kept; there is no water to cross

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public void setCanFloat(boolean canFloat) {
        this.canFloat = canFloat;
    }

    // Follows the entity until stopped.
    public boolean moveTo(Entity entity, double speedModifier) {
        // Always true; Minecraft's returns false when it finds no path.
        this.targetEntity = entity;
        this.speedModifier = speedModifier;
        return true;
    }

    public void stop() {
        targetEntity = null;
    }

    public boolean isDone() {
        return targetEntity == null;
    }

    // Each tick: MOVEMENT_SPEED x speed modifier blocks toward the target, keeping the height,
    // until the two boxes are half a block apart.
    public void tick() {
        if (targetEntity == null) return;
        if (targetEntity.isRemoved()) {
            stop();
            return;
        }
        double dx = targetEntity.getX() - mob.getX(), dz = targetEntity.getZ() - mob.getZ();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double near = (mob.getType().getWidth() + targetEntity.getType().getWidth()) / 2.0 + 0.5;
        if (dist <= near) return;
        double step = Math.min(mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier, dist - near);
        // Moves in a straight line through blocks, unlike Minecraft's pathfinding.
        mob.setPos(mob.getX() + dx / dist * step, mob.getY(), mob.getZ() + dz / dist * step);
        mob.setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
    }
}
