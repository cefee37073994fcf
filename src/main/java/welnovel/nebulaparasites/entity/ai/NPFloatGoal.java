/*
 * Keeps a Monster afloat in water, lava or any fluid it can swim in, and with a target sometimes
 * pushes it straight at that target. The constructor claims the JUMP flag and lets navigation
 * float, canUse checks fluid depth, and tick runs on each game tick.
 */
package welnovel.nebulaparasites.entity.ai;

import java.util.EnumSet;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.Vec3;

public class NPFloatGoal extends Goal {
    private final Monster mob;

    public NPFloatGoal(Monster mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(Goal.Flag.JUMP));
        mob.getNavigation().setCanFloat(true);
    }

    public boolean canUse() {
        // && binds before ||, so water needs depth above the jump threshold, lava always
        // qualifies, and other fluids must be both swimmable and deep enough.
        return this.mob.isInWater() && this.mob.getFluidHeight(FluidTags.WATER) > this.mob.getFluidJumpThreshold() || this.mob.isInLava() || this.mob.isInFluidType((fluidType, height) -> this.mob.canSwimInFluidType(fluidType) && height > this.mob.getFluidJumpThreshold());
    }

    public boolean requiresUpdateEveryTick() {
        return true;
    }

    public void tick() {
        if (this.mob.getRandom().nextFloat() < 0.8F) {
            // With a target and an air supply of at least 30 the mob never jumps, so it drifts
            // except when the dash below fires; with less air it goes back to jumping upward.
            if (this.mob.getTarget() != null && this.mob.getAirSupply() >= 30) {
                // Occasionally swim straight towards the target instead of just bobbing up
                if (this.mob.tickCount % 10 == 0 && this.mob.getRandom().nextFloat() < 0.4F) {
                    Vec3 direction = this.mob.getTarget().position().subtract(this.mob.position()).normalize();
                    this.mob.setDeltaMovement(direction.x * 0.3D, direction.y * 0.3D, direction.z * 0.3D);
                }
            } else {
                this.mob.getJumpControl().jump();
            }
        }
    }
}
