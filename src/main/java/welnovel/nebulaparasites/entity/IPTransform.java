/*
 * Turns an infected entity into the parasite named by getParasiteName(). While the infection runs,
 * the tick hook puts out smoke. The hurt hook can end the infection early, and the end hook queues
 * a delayed transform in NPTransform. The death hook calls startTransform at once. startTransform
 * records the new parasite and its transform points in the world's NPWorldEvoData, puts it in the
 * old entity's place, and then removes the old entity.
 */
package welnovel.nebulaparasites.entity;

import welnovel.nebulaparasites.init.NPTransform;
import welnovel.nebulaparasites.util.NPConstant;
import welnovel.nebulaparasites.util.NPEntityUtilities;
import welnovel.nebulaparasites.util.NPWorldEvoData;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * A transform rule: which entity it applies to, which parasite it makes, and what the infection
 * does to that entity. Only the two names are required; the rest is the plain behaviour.
 */
public interface IPTransform {

    String getEntityName();

    String getParasiteName();

    @Nullable
    default LivingEntity getParasite(Level level) {
        return NPEntityUtilities.getEntityFromName(getParasiteName(), level);
    }

    default void onInfectedAdded(LivingEntity entity, int amplifier) {
    }

    default void onInfectedStarted(LivingEntity entity, int amplifier) {
    }

    default void onInfectedTick(ServerLevel level, LivingEntity entity, int amplifier) {
        // Each tick gives one smoke puff, spread over the body widened by 0.1 block.
        spawnParticle(level, entity, 0.1f, 1);
    }

    /**
     * The transform starts 60 ticks later, through the server tick.
     */
    default void onInfectedEnd(LivingEntity entity, int amplifier) {
        NPTransform.ParasiteNextAddTransform.add(new NPTransform.ActiveTransform(60, this, entity));
    }

    default void onInfectedHurt(LivingEntity entity, int amplifier, int duration, DamageSource lastDamage) {
        // With transformOnPlayerDamage off, any hurt ends the infection. With it on, only damage
        // whose source entity is a player does, so a fall or a zombie's hit leaves it running.
        if (!NPConstant.transformOnPlayerDamage || lastDamage.getEntity() instanceof Player) onInfectedEnd(entity, amplifier);
    }

    default void onInfectedDead(LivingEntity entity, int amplifier, int duration, DamageSource lastDamage) {
        // Passes false so the transform goes ahead although the entity is already dead.
        startTransform(entity, false);
    }

    default void startTransform(LivingEntity entity, boolean isAlive) {
        // Stops only when the caller asked for a living entity and it has died.
        if (!entity.isAlive() && isAlive) return;
        Level level = entity.level();
        LivingEntity newEntity = getParasite(level);
        if (newEntity == null) return;
        // This cast and the later ones need the call to run on the server.
        NPWorldEvoData data = NPWorldEvoData.getOrCreate((ServerLevel) level);
        data.addNaturalCreatedEntity(getParasiteName(), 1);
        newEntity.copyPosition(entity);
        if (newEntity instanceof NPEntityBase parasite) {
            data.addPoint(parasite.getTransformPoints(), (ServerLevel) level);
            parasite.onInitialTransform(entity);
        }
        // onInitialTransform runs before the old entity is discarded, so it can still read it.
        // afterTransform runs only once the parasite is in the level.
        entity.discard();
        level.addFreshEntity(newEntity);
        if (newEntity instanceof NPEntityBase parasite) parasite.afterTransform();

        for (int i = 0; i < 5; i++) spawnParticle((ServerLevel) level, newEntity, 0.5F, 1);
        ((ServerLevel) level).sendParticles(ParticleTypes.EXPLOSION, newEntity.getX(), newEntity.getY() + 0.5D, newEntity.getZ(), 10, 0.5D, 0.5D, 0.5D, 0.0D);
    }

    /**
     * Mode 1 gives smoke, mode 2 large smoke, spread over the entity's box widened by distance.
     */
    default void spawnParticle(ServerLevel level, LivingEntity entity, float distance, int mode) {
        AABB box = entity.getBoundingBox();
        // The spread on each axis is half the box size plus distance, so a box 0.9 wide with
        // distance 0.5 spreads 0.95 on X. Any mode other than 2 gives plain smoke.
        level.sendParticles(mode == 2 ? ParticleTypes.LARGE_SMOKE : ParticleTypes.SMOKE,
                (box.minX + box.maxX) / 2, (box.minY + box.maxY) / 2, (box.minZ + box.maxZ) / 2, 1,
                (box.maxX - box.minX) / 2 + distance, (box.maxY - box.minY) / 2 + distance, (box.maxZ - box.minZ) / 2 + distance, 0.0D);
    }
}
