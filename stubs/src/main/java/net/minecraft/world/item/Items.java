// Stand-in for the host's Items: the vanilla items the mod names, registered on first use.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    /**
     * A plain BlockItem in this stub, while the game's air item is its own AirItem class.
     */
    public static final Item AIR = register("air", p -> new BlockItem(Blocks.AIR, p));
    public static final Item STONE = register("stone", p -> new BlockItem(Blocks.STONE, p));
    public static final Item OBSIDIAN = register("obsidian", p -> new BlockItem(Blocks.OBSIDIAN, p));
    public static final Item MAGMA_BLOCK = register("magma_block", p -> new BlockItem(Blocks.MAGMA_BLOCK, p));
    public static final Item GLOWSTONE_DUST = register("glowstone_dust", Item::new);
    public static final Item FERMENTED_SPIDER_EYE = register("fermented_spider_eye", Item::new);

    private static Item register(String name, java.util.function.Function<Item.Properties, Item> factory) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        Item item = factory.apply(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)));
        ForgeRegistries.ITEMS.register(id, item);
        return item;
    }
}
