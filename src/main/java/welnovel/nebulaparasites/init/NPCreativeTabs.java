/*
 * Registers one creative tab, placed after the Combat tab, which lists the mod's block items and
 * spawn eggs in a fixed order.
 */
package welnovel.nebulaparasites.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class NPCreativeTabs {
    /**
     * Uses the same namespace as the other registers.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "nebulaparasites");

    public static final RegistryObject<CreativeModeTab> MAIN = CREATIVE_MODE_TABS.register("nebulaparasites_tab",
            () -> CreativeModeTab.builder().withTabsBefore(CreativeModeTabs.COMBAT)
                    .title(Component.translatable("creativetab.nebulaparasites"))
                    .icon(() -> NPItems.DEV_ITEM.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // The order of the accept calls is the order shown in the tab.
                        output.accept(NPItems.METEORITE_CORE_ITEM.get());
                        output.accept(NPItems.PURGE_FIELD_ZERO_ITEM.get());
                        output.accept(NPItems.PURGE_FIELD_ONE_ITEM.get());
                        output.accept(NPItems.PURGE_FIELD_TWO_ITEM.get());
                        output.accept(NPItems.PURGE_FIELD_THREE_ITEM.get());
                        output.accept(NPItems.SPAWN_CRUDEFORM_SMALL.get());
                        output.accept(NPItems.SPAWN_CRUDEFORM_MEDIUM.get());
                        output.accept(NPItems.SPAWN_INF_COW.get());
                        output.accept(NPItems.SPAWN_INF_PIG.get());
                        output.accept(NPItems.SPAWN_INF_SHEEP.get());
                        output.accept(NPItems.SPAWN_INF_ZOMBIE.get());
                        output.accept(NPItems.SPAWN_SIM_PLAYER.get());
                    })
                    .build()
    );
}
