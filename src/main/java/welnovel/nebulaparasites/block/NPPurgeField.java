/*
 * Keeps the per-level safe-zone list in NPWorldWarningData in step with the field blocks in the
 * world, on the server only. purgeLevel chooses both the zone strength passed on and the _off
 * block used when the zone is refused.
 */
package welnovel.nebulaparasites.block;

import welnovel.nebulaparasites.init.NPBlocks;
import welnovel.nebulaparasites.util.NPWorldWarningData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A placed field registers a safe zone of its level; when another zone is too close the zone is
 * refused and the block turns into its _off variant. Removing the field removes its zone.
 */
public class NPPurgeField extends Block {
    private final byte purgeLevel;

    public NPPurgeField(BlockBehaviour.Properties properties, byte level) {
        super(properties);
        this.purgeLevel = level;
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // The oldState check skips a change between two states of this same block, so a zone is
        // only added when the field first appears at pos.
        if (level instanceof ServerLevel serverLevel && !oldState.is(this)) {
            if (!NPWorldWarningData.getOrCreate(serverLevel).addSave_Zone(pos, purgeLevel, serverLevel)) {
                // Flag 3 sends a block update and syncs the change to clients.
                level.setBlock(pos, getOffBlock().defaultBlockState(), 3);
            }
        }
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // This is skipped for the same reason while the block stays this field, so only a real
        // replacement or break drops the zone.
        if (level instanceof ServerLevel serverLevel && !newState.is(this)) {
            NPWorldWarningData.getOrCreate(serverLevel).removeSave_Zone(pos);
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    private Block getOffBlock() {
        // Bytes 0 to 2 map to their own _off block; any other value, negatives included, falls to
        // the level-three one.
        return switch (purgeLevel) {
            case 0 -> NPBlocks.PURGE_FIELD_ZERO_OFF.get();
            case 1 -> NPBlocks.PURGE_FIELD_ONE_OFF.get();
            case 2 -> NPBlocks.PURGE_FIELD_TWO_OFF.get();
            default -> NPBlocks.PURGE_FIELD_THREE_OFF.get();
        };
    }
}
