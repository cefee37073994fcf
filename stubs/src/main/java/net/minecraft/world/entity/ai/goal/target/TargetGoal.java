// Stand-in for the host's TargetGoal: keeps a mob's target while it stays attackable and in range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee; // kept; nothing blocks sight on the flat ground
    @Nullable
    protected LivingEntity targetMob;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget() != null ? mob.getTarget() : targetMob;
        // Unlike the game's TargetGoal, this stub never checks line of sight here, so a mustSee
        // goal keeps a target it cannot see.
        if (target == null || !target.isAlive() || !mob.canAttack(target)) return false;
        if (mob.distanceTo(target) > getFollowDistance()) return false;
        mob.setTarget(target);
        return true;
    }

    protected double getFollowDistance() {
        return mob.getAttributeValue(Attributes.FOLLOW_RANGE);
    }

    @Override
    public void stop() {
        mob.setTarget(null);
        targetMob = null;
    }
}
