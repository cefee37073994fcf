/*
 * Keeps two records for each parasite. One is the Forge entity type, built later. The other is an
 * NPEntity entry added at once to ENTITIES, holding the full id, a spawn-rule id and a
 * natural-spawn setting. customRegister fills both from the same call, so the spawner can match a
 * phase entry's name against ENTITIES and the type registry alike.
 */
package welnovel.nebulaparasites.init;

import welnovel.nebulaparasites.entity.IESpawnRule;
import welnovel.nebulaparasites.entity.IPNaturalSpawnSetting;
import welnovel.nebulaparasites.entity.NPEntityBase;
import welnovel.nebulaparasites.entity.assimilated.Entity_SimPlayer;
import welnovel.nebulaparasites.entity.crude.Entity_CrudeForm_Medium;
import welnovel.nebulaparasites.entity.crude.Entity_CrudeForm_Small;
import welnovel.nebulaparasites.entity.infected.Entity_InfCow;
import welnovel.nebulaparasites.entity.infected.Entity_InfPig;
import welnovel.nebulaparasites.entity.infected.Entity_InfSheep;
import welnovel.nebulaparasites.entity.infected.Entity_InfZombie;
import welnovel.nebulaparasites.util.preset.NPEntitySpawnRule;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NPEntities {

    public static NPEntity getSpawnRule(String entityName) {
        // This is a linear scan by full id such as nebulaparasites:inf_pig. If an id is
        // duplicated, the first registered entry wins, and it returns null when nothing matches.
        for (NPEntity rule: ENTITIES) if (rule.entityName.equals(entityName)) return rule;
        return null;
    }

    /**
     * This must be declared above the customRegister fields: static initialisers run in order, and
     * a later declaration would leave the list null when they call add.
     */
    public static List<NPEntity> ENTITIES = new ArrayList<>();

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "nebulaparasites");

    /**
     * The arguments are width, height, eye height, rule id and natural-spawn setting; inf_pig is
     * 0.9 by 0.9 with eyes at 0.7 and uses rule 1.
     */
    public static final RegistryObject<EntityType<Entity_InfPig>> INF_PIG = customRegister("inf_pig", Entity_InfPig::new, 0.9f, 0.9f, 0.7f, 1, new Entity_InfPig.NaturalSpawnSetting());
    public static final RegistryObject<EntityType<Entity_InfCow>> INF_COW = customRegister("inf_cow", Entity_InfCow::new, 0.9f, 1.4f, 1.3f, 2, new Entity_InfCow.NaturalSpawnSetting());
    public static final RegistryObject<EntityType<Entity_InfSheep>> INF_SHEEP = customRegister("inf_sheep", Entity_InfSheep::new, 0.9f, 1.4f, 1.3f, 2, new Entity_InfSheep.NaturalSpawnSetting());
    public static final RegistryObject<EntityType<Entity_InfZombie>> INF_ZOMBIE = customRegister("inf_zombie", Entity_InfZombie::new, 0.9f, 1.4f, 1.3f, 2, new Entity_InfZombie.NaturalSpawnSetting());
    public static final RegistryObject<EntityType<Entity_SimPlayer>> SIM_PLAYER = customRegister("sim_player", Entity_SimPlayer::new, 0.9f, 1.4f, 1.3f, 2, new Entity_SimPlayer.NaturalSpawnSetting());
    public static final RegistryObject<EntityType<Entity_CrudeForm_Small>> CRUDEFORM_SMALL = customRegister("crudeform_small", Entity_CrudeForm_Small::new, 0.7f, 0.5f, 0.3f, 1, new Entity_CrudeForm_Small.NaturalSpawnSetting());
    public static final RegistryObject<EntityType<Entity_CrudeForm_Medium>> CRUDEFORM_MEDIUM = customRegister("crudeform_medium", Entity_CrudeForm_Medium::new, 0.8f, 1.8f, 1.5f, 2, new Entity_CrudeForm_Medium.NaturalSpawnSetting());


    /**
     * width and height are the hitbox size. The entity type itself is only built when the deferred
     * registry fires.
     */
    public static <T extends NPEntityBase> RegistryObject<EntityType<T>> customRegister(String name, EntityType.EntityFactory<T> entity, float width, float height, float eye, int ruleID, IPNaturalSpawnSetting nSpawnSetting) {
        // Adding the namespace prefix here lets the stored name match full registry ids. This add
        // runs at class load, not when the register fires.
        ENTITIES.add(new NPEntity("nebulaparasites:" + name, ruleID, nSpawnSetting));
        // Every parasite is given the MONSTER category.
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.of(entity, MobCategory.MONSTER)
                .sized(width, height)
                .eyeHeight(eye)
                .build(ResourceKey.create(ForgeRegistries.ENTITY_TYPES.getRegistryKey(), ResourceLocation.fromNamespaceAndPath("nebulaparasites", name)))
        );
    }

    /**
     * Unified entities storage
     */
    public static class NPEntity {

        public final String entityName;
        public byte spawnRuleID;
        /**
         * Read by the spawner to decide, below a given phase, whether a natural-spawn check is
         * required.
         */
        public IPNaturalSpawnSetting naturalSpawnSetting;

        public NPEntity(String entityName, int ruleID, IPNaturalSpawnSetting nSpawnSetting) {
            this.entityName = entityName;
            // The id is narrowed to a byte, so values outside -128 to 127 wrap, for example 200
            // becomes -56.
            this.spawnRuleID = (byte) ruleID;
            this.naturalSpawnSetting = nSpawnSetting;
        }

        @Nullable
        public IESpawnRule getSpawnRule() {
            // The spawn rule is looked up by the stored id each time this is called; the result
            // may be null.
            return NPEntitySpawnRule.SPAWN_RULES.get(spawnRuleID);
        }

    }
}
