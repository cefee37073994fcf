// Stand-in for the host's BlockState: the one state of a block (blocks here have no properties).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block getBlock() { return block; }

    public boolean is(Block block) { return this.block == block; }

    public boolean isAir() { return block.properties.air; }

    /** A full opaque cube: anything but air and fluids. */
    public boolean isSolidRender() { return !block.properties.air && !block.properties.liquid; }

    /** Host-internal: runs the block's place hook. */
    public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        block.onPlace(this, level, pos, oldState, movedByPiston);
    }

    /** Host-internal: runs the block's remove hook. */
    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        block.onRemove(this, level, pos, newState, movedByPiston);
    }

    @Override public String toString() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return "Block{" + (id == null ? "unregistered" : id) + "}";
    }
}
