package welnovel.nebulaparasites.entity.ai;

import welnovel.nebulaparasites.entity.NPEntityBase;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

/**
 * Melee goal whose hit goes through the parasite's customAttackEntity, so each class adds its own
 * event and infection roll.
 */
public class NPMeleeAttackGoal extends MeleeAttackGoal {
    /**
     * Typed as the parasite so the hit can call customAttackEntity without a cast.
     */
    private final NPEntityBase parasite;

    public NPMeleeAttackGoal(NPEntityBase mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(mob, speedModifier, followingTargetEvenIfNotSeen);
        this.parasite = mob;
    }

    @Override
    protected void checkAndPerformAttack(LivingEntity target) {
        if (this.canPerformAttack(target)) {
            // Reset before the hit, so the next attack waits a full cooldown whatever the hook
            // does.
            this.resetAttackCooldown();
            this.parasite.customAttackEntity(target);
        }
    }
}
