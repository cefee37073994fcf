// Stand-in for the host's Blocks: the vanilla blocks the mod names, registered on first use.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block AIR = register("air", Properties.of().air());
    public static final Block STONE = register("stone", Properties.of());
    public static final Block OBSIDIAN = register("obsidian", Properties.of());
    public static final Block MAGMA_BLOCK = register("magma_block", Properties.of());
    public static final Block LAVA = register("lava", Properties.of().liquid());

    private static Block register(String name, Properties properties) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        Block block = new Block(properties.setId(ResourceKey.create(Registries.BLOCK, id)));
        ForgeRegistries.BLOCKS.register(id, block);
        return block;
    }
}
