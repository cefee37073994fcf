/*
 * Carves a meteorite crater around a surface position. It registers a warning marker, then hollows
 * a sphere of radius 7 centred 2 blocks below and 3 south of the position. The sphere's lower
 * surface is lined with random magma and obsidian, and the hollow below y = -4 fills with lava. It
 * then cuts a tunnel rising northward out of the sphere. An obsidian shell and the meteorite core
 * block are placed last.
 */
package welnovel.nebulaparasites.custom;

import welnovel.nebulaparasites.init.NPBlocks;
import welnovel.nebulaparasites.util.NPWorldWarningData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class MeteorStructure {

    private static final int radius = 7;

    public static void placeStructure(BlockPos pos, ServerLevel level, RandomSource random) {
        NPWorldWarningData data = NPWorldWarningData.getOrCreate(level);
        // The marker sits on the same block as the core, 7 down and 4 south of the start position.
        data.addMeteor(pos.offset(0, -radius, 4), (byte) 0, level, false);

        BlockPos startPos = pos;
        pos = pos.offset(0, -2, 3);

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    // Lower surface points get magma at 30%, else obsidian at 15% of the rest
                    // (about 10.5% overall). This happens only where the block beneath renders
                    // solid. These points are handled only here, so they are never cleared to air
                    // or lava.
                    if (isOnSphereSurface(x, y, z) && y < -1) {
                        if (level.getBlockState(pos.offset(x, y - 1, z)).isSolidRender()){
                            if (random.nextFloat() < 0.3F) placeBlock(level, pos.offset(x, y, z), Blocks.MAGMA_BLOCK.defaultBlockState());
                            else if (random.nextFloat() < 0.15F) placeBlock(level, pos.offset(x, y, z), Blocks.OBSIDIAN.defaultBlockState());
                        }
                    } else if (isInsideSphere(x, y, z)) {
                        if (y < -4) placeBlock(level, pos.offset(x, y, z), Blocks.LAVA.defaultBlockState());
                        else placeBlock(level, pos.offset(x, y, z), Blocks.AIR.defaultBlockState());
                    }
                }
            }
        }

        // The tunnel starts 4 below the sphere centre. Each of 17 layers moves one block up and
        // two north, so it climbs 17 blocks over 34.
        pos = pos.below(4);
        for (int y = 0; y <= 16; y++) {
            pos = pos.above().north(2);
            for (int x = -3; x <= 3; x++) {
                for (int z = -radius; z <= radius; z++) {
                    // Each layer is the disc x² + z² < 42 cut to x within ±3, so it is 7 wide and
                    // up to 13 long in z.
                    if (isInTunnelSlice(x, z)) {
                        placeBlock(level, pos.offset(x, 0, z), Blocks.AIR.defaultBlockState());
                    }
                }
            }
        }

        // Runs last, so the core and shell overwrite the lava carved at those positions.
        placeCoreWithShell(level, startPos);
    }

    /**
     * Places 18 obsidian blocks around the core. They fill the full 3x3 square in the core's x-y
     * plane, plus a 5-block cross in each neighbouring z plane, leaving the eight corners open.
     * The core block goes in last.
     */
    private static void placeCoreWithShell(ServerLevel world, BlockPos startPos) {
        BlockState state = Blocks.OBSIDIAN.defaultBlockState();
        placeBlock(world, startPos.offset(0, -8, 4), state);
        placeBlock(world, startPos.offset(0, -6, 4), state);
        placeBlock(world, startPos.offset(1, -7, 4), state);
        placeBlock(world, startPos.offset(-1, -7, 4), state);
        placeBlock(world, startPos.offset(1, -8, 4), state);
        placeBlock(world, startPos.offset(-1, -8, 4), state);
        placeBlock(world, startPos.offset(1, -6, 4), state);
        placeBlock(world, startPos.offset(-1, -6, 4), state);

        placeBlock(world, startPos.offset(0, -7, 5), state);
        placeBlock(world, startPos.offset(0, -7, 3), state);
        placeBlock(world, startPos.offset(0, -8, 5), state);
        placeBlock(world, startPos.offset(0, -8, 3), state);
        placeBlock(world, startPos.offset(0, -6, 5), state);
        placeBlock(world, startPos.offset(0, -6, 3), state);
        placeBlock(world, startPos.offset(1, -7, 5), state);
        placeBlock(world, startPos.offset(1, -7, 3), state);
        placeBlock(world, startPos.offset(-1, -7, 5), state);
        placeBlock(world, startPos.offset(-1, -7, 3), state);

        placeBlock(world, startPos.offset(0, -7, 4), NPBlocks.METEORITE_CORE.get().defaultBlockState());
    }

    private static void placeBlock(ServerLevel level, BlockPos pos, BlockState state) {
        // Flag 3 sends neighbour updates and syncs the change to clients watching the chunk.
        level.setBlock(pos, state, 3 /* notify neighbors and clients */);
    }

    /**
     * Accepts distances from 6.5 to 7.5, a shell about one block thick; for example, (5,5,0) at
     * about 7.07 qualifies.
     */
    private static boolean isOnSphereSurface(int x, int y, int z) {
        double distance = Math.sqrt(x * x + y * y + z * z);
        return distance >= radius - 0.5 && distance <= radius + 0.5;
    }

    private static boolean isInTunnelSlice(int x, int z) {
        return x * x + z * z < radius * radius - 7;
    }

    /**
     * The strict comparison with 49 keeps points at exactly distance 7, such as (7,0,0), out of
     * the hollow.
     */
    private static boolean isInsideSphere(int x, int y, int z) {
        return x * x + y * y + z * z < radius * radius;
    }
}
