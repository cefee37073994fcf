/*
 * Holds infection transform rules that turn a host entity into a parasite and record the change in
 * the world's evolution data. PlayerTransformRule acts only when an infected player dies, spawning
 * a sim player in its place. DefaultTransformRule picks a medium or small crude form from the
 * host's max health and baby state, then removes the host. Both share one sequence: create the
 * parasite, log it as naturally created, copy position, add its transform points, run
 * onInitialTransform, add it to the level, run afterTransform, and burst explosion particles.
 * CFGTransformRule only carries an entity and parasite name pair.
 */
package welnovel.nebulaparasites.util.preset;

import welnovel.nebulaparasites.entity.IPTransform;
import welnovel.nebulaparasites.entity.NPEntityBase;
import welnovel.nebulaparasites.entity.assimilated.Entity_SimPlayer;
import welnovel.nebulaparasites.entity.crude.Entity_CrudeForm_Medium;
import welnovel.nebulaparasites.entity.crude.Entity_CrudeForm_Small;
import welnovel.nebulaparasites.init.NPEntities;
import welnovel.nebulaparasites.util.NPWorldEvoData;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

/**
 * Each rule is a static nested class, so it can be built without an instance of this outer class.
 */
public class NPTransformRules {
    //玩家寄生规则
    public static class PlayerTransformRule implements IPTransform {

        @Override
        public String getEntityName() {
            return "minecraft:player";
        }

        @Override
        public String getParasiteName() {
            //模拟玩家
            return "nebulaparasites:sim_player";
        }

        @Override
        public NPEntityBase getParasite(Level level) {
            //返回一个模拟玩家实体
            return new Entity_SimPlayer(NPEntities.SIM_PLAYER.get(), level);
        }

        //玩家不会在感染过程中转化
        //只在被杀死时才可能转化
        @Override
        public void onInfectedAdded(LivingEntity entity, int amplifier) {

        }

        @Override
        public void onInfectedStarted(LivingEntity entity, int amplifier) {

        }

        @Override
        public void onInfectedEnd(LivingEntity entity, int amplifier) {

        }

        @Override
        public void onInfectedTick(ServerLevel level, LivingEntity entity, int amplifier) {

        }

        @Override
        public void onInfectedHurt(LivingEntity entity, int amplifier, int duration, DamageSource lastDamage) {
            return;
        }

        /**
         * Amplifier 0 or 1 converts on a nextFloat below 0.5, so about half the time. Amplifier 2
         * or more always converts. The cast to ServerLevel means this must run on the server, or
         * it throws ClassCastException.
         */
        @Override
        public void onInfectedDead(LivingEntity entity, int amplifier, int duration, DamageSource lastDamage) {
            //等级高于1时必定转化，否则有一半概率
            if (amplifier > 1 || entity.getRandom().nextFloat() < 0.5F) {

                Level level = entity.level();

                //生成模拟玩家
                NPEntityBase newEntity = getParasite(level);
                if (newEntity == null) return;

                //记录自然生成的实体
                NPWorldEvoData data = NPWorldEvoData.getOrCreate((ServerLevel) level);
                data.addNaturalCreatedEntity(getParasiteName(), 1);

                //复制位置
                newEntity.copyPosition(entity);

                //增加演化点
                data.addPoint(newEntity.getTransformPoints(), (ServerLevel) level);

                //转化
                newEntity.onInitialTransform(entity);
                //加入世界
                level.addFreshEntity(newEntity);
                //转化后的事件
                newEntity.afterTransform();

                /* ======视觉效果======= */
                //爆炸粒子
                AABB box = newEntity.getBoundingBox();

                // Each of the five passes picks a random point and sends two explosion particles
                // there. Scaling by 1.3 lets x and z land up to 30% past the box's max edge. For
                // example, width 0.6 and a roll of 0.9 give an offset of 0.702. Clamping y's
                // factor to at least 0.5 keeps particles in the upper half of the box or above.
                for (int i = 0; i < 5; i++) {
                    double x = box.minX + (box.maxX - box.minX) * level.random.nextDouble() * 1.3D;
                    double y = box.minY + (box.maxY - box.minY) * Math.max(level.random.nextDouble() * 1.3D, 0.5D);
                    double z = box.minZ + (box.maxZ - box.minZ) * level.random.nextDouble() * 1.3D;

                    ((ServerLevel) level).sendParticles(ParticleTypes.EXPLOSION, x, y + 0.2D, z, 2, 0.0D, 0.0D, 0.0D, 0.0D);
                }
            }
        }

        /**
         * Empty, so players are never converted through this path, only through onInfectedDead.
         */
        @Override
        public void startTransform(LivingEntity entity, boolean isAlive) {

        }

        @Override
        public void spawnParticle(ServerLevel level, LivingEntity entity, float distance, int mode) {

        }
    }

    //默认转化规则
    //按照实体大小
    public static class DefaultTransformRule implements IPTransform {


        /**
         * Returns null because this rule chooses its parasite inside startTransform rather than
         * from a fixed name pair.
         */
        @Override
        public String getEntityName() {
            return null;
        }

        @Override
        public String getParasiteName() {
            return null;
        }

        @Override
        public LivingEntity getParasite(Level level) {
            return null;
        }

        @Override
        public void startTransform(LivingEntity entity, boolean isAlive) {
            // If the caller expects a living host that has already died, nothing happens. With
            // isAlive false, a dead host is still converted.
            if (!entity.isAlive() && isAlive) return;
            //生成转化后实体（根据大小进行转化）
            Level level = entity.level();
            NPWorldEvoData data = NPWorldEvoData.getOrCreate((ServerLevel) level);

            //获得转化实体
            NPEntityBase newEntity;
            // The threshold is strict. An adult with 20 max health becomes medium, while one with
            // exactly 10, or any baby, becomes small.
            if (entity.getMaxHealth() > 10.0F && !entity.isBaby()) {
                newEntity = new Entity_CrudeForm_Medium(NPEntities.CRUDEFORM_MEDIUM.get(), level);
                data.addNaturalCreatedEntity("nebulaparasites:crudeform_medium", 1);
            } else {
                newEntity = new Entity_CrudeForm_Small(NPEntities.CRUDEFORM_SMALL.get(), level);
                data.addNaturalCreatedEntity("nebulaparasites:crudeform_small", 1);
            }

            //复制位置
            newEntity.copyPosition(entity);

            //增加演化点
            data.addPoint(newEntity.getTransformPoints(), (ServerLevel) level);

            //转化
            newEntity.onInitialTransform(entity);
            //处理原实体
            entity.discard();
            //加入世界
            level.addFreshEntity(newEntity);
            //转化后的事件
            newEntity.afterTransform();

            /* ======视觉效果======= */
            //爆炸粒子
            AABB box = newEntity.getBoundingBox();

            for (int i = 0; i < 5; i++) {
                // Calls this rule's spawnParticle with distance 0.5 and mode 1 once per pass, five
                // times in all, on top of the explosion particles.
                spawnParticle((ServerLevel) level, newEntity, 0.5F, 1);
                double x = box.minX + (box.maxX - box.minX) * level.random.nextDouble() * 1.3D;
                double y = box.minY + (box.maxY - box.minY) * Math.max(level.random.nextDouble() * 1.3D, 0.5D);
                double z = box.minZ + (box.maxZ - box.minZ) * level.random.nextDouble() * 1.3D;

                ((ServerLevel) level).sendParticles(ParticleTypes.EXPLOSION, x, y + 0.2D, z, 2, 0.0D, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    //由配置指定的转化规则
    public static class CFGTransformRule implements IPTransform {
        private final String entityName;

        private final String parasiteName;

        /**
         * Both names are stored as given, with no check on null or format, and returned unchanged
         * by the two getters.
         */
        public CFGTransformRule(String entityName, String parasiteName) {
            this.entityName = entityName;
            this.parasiteName = parasiteName;
        }

        @Override
        public String getEntityName() {
            return this.entityName;
        }

        @Override
        public String getParasiteName() {
            return this.parasiteName;
        }
    }
}
