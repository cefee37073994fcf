/*
 * Declares the mod's items in a Forge deferred register. These are block items for the meteorite
 * core and the four purge fields, a dev item, and a spawn egg for each registered parasite type,
 * built through egg(). Every supplier calls get() on a block or entity type only when that item is
 * created, so this class can load before those registries fire. NPCreativeTabs lists these
 * entries.
 */
package welnovel.nebulaparasites.init;

import welnovel.nebulaparasites.entity.NPEntityBase;
import welnovel.nebulaparasites.item.NPDev;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NPItems {
    /**
     * Uses the same namespace as NPBlocks, so a block item and its block share a path such as
     * purge_field0.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "nebulaparasites");
    public static final RegistryObject<Item> METEORITE_CORE_ITEM = ITEMS.register("meteorite_core",
            () -> new BlockItem(NPBlocks.METEORITE_CORE.get(),
                    new Item.Properties().setId(NPItems.ITEMS.key("meteorite_core"))
            )
    );
    /**
     * The dev item is not a block item; NPCreativeTabs uses it as the tab icon.
     */
    public static final RegistryObject<Item> DEV_ITEM = ITEMS.register("dev",
            () -> new NPDev(new Item.Properties().setId(NPItems.ITEMS.key("dev")))
    );

    /**
     * The four purge field items wrap the active blocks only; the red off variants get no item.
     */
    public static final RegistryObject<Item> PURGE_FIELD_ZERO_ITEM = ITEMS.register("purge_field0",
            () -> new BlockItem(NPBlocks.PURGE_FIELD_ZERO.get(),
                    new Item.Properties().setId(ITEMS.key("purge_field0"))
            )
    );

    public static final RegistryObject<Item> PURGE_FIELD_ONE_ITEM = ITEMS.register("purge_field1",
            () -> new BlockItem(NPBlocks.PURGE_FIELD_ONE.get(),
                    new Item.Properties().setId(ITEMS.key("purge_field1"))
            )
    );

    public static final RegistryObject<Item> PURGE_FIELD_TWO_ITEM = ITEMS.register("purge_field2",
            () -> new BlockItem(NPBlocks.PURGE_FIELD_TWO.get(),
                    new Item.Properties().setId(ITEMS.key("purge_field2"))
            )
    );

    public static final RegistryObject<Item> PURGE_FIELD_THREE_ITEM = ITEMS.register("purge_field3",
            () -> new BlockItem(NPBlocks.PURGE_FIELD_THREE.get(),
                    new Item.Properties().setId(ITEMS.key("purge_field3"))
            )
    );

    /**
     * Each egg's id is spawn_ followed by the entity's registry name.
     */
    public static final RegistryObject<Item> SPAWN_INF_PIG = egg("spawn_inf_pig", NPEntities.INF_PIG);
    public static final RegistryObject<Item> SPAWN_INF_SHEEP = egg("spawn_inf_sheep", NPEntities.INF_SHEEP);
    public static final RegistryObject<Item> SPAWN_INF_COW = egg("spawn_inf_cow", NPEntities.INF_COW);
    public static final RegistryObject<Item> SPAWN_INF_ZOMBIE = egg("spawn_inf_zombie", NPEntities.INF_ZOMBIE);
    public static final RegistryObject<Item> SPAWN_SIM_PLAYER = egg("spawn_sim_player", NPEntities.SIM_PLAYER);
    public static final RegistryObject<Item> SPAWN_CRUDEFORM_SMALL = egg("spawn_crudeform_small", NPEntities.CRUDEFORM_SMALL);
    public static final RegistryObject<Item> SPAWN_CRUDEFORM_MEDIUM = egg("spawn_crudeform_medium", NPEntities.CRUDEFORM_MEDIUM);


    public static <T extends NPEntityBase> RegistryObject<Item> egg(String name, RegistryObject<EntityType<T>> type) {
        // type.get() runs inside the supplier, so the entity type is resolved when the item is
        // created, not when NPItems loads.
        return ITEMS.register(name, () -> new SpawnEggItem(type.get(), new Item.Properties().setId(NPItems.ITEMS.key(name))));
    }
}
