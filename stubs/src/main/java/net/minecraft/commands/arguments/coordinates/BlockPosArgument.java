// Stand-in for the host's block position argument: three whole numbers, each absolute or `~` relative to the source.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class BlockPosArgument implements ArgumentType<BlockPosArgument.Coordinates> {
    // One axis: an absolute block number, or an offset from the source when relative.
    public record Coordinate(boolean relative, double value) {
        double resolve(double origin) { return relative ? origin + value : value; }
    }

    public record Coordinates(Coordinate x, Coordinate y, Coordinate z) {
        public BlockPos getBlockPos(CommandSourceStack source) {
            Vec3 at = source.getPosition();
            return BlockPos.containing(x.resolve(at.x), y.resolve(at.y), z.resolve(at.z));
        }
    }

    public static BlockPosArgument blockPos() { return new BlockPosArgument(); }

    public static BlockPos getBlockPos(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, Coordinates.class).getBlockPos(context.getSource());
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        Coordinate x = coordinate(reader);
        expectSpace(reader, start);
        Coordinate y = coordinate(reader);
        expectSpace(reader, start);
        return new Coordinates(x, y, coordinate(reader));
    }

    private static void expectSpace(StringReader reader, int start) throws CommandSyntaxException {
        if (!reader.canRead() || reader.peek() != ' ') {
            reader.setCursor(start);
            throw reader.error("Incomplete (expected 3 coordinates)");
        }
        reader.skip();
    }

    /**
     * Reads only absolute and `~` forms; the game's argument also takes `^` local coordinates,
     * which fail here with the integer error.
     */
    private static Coordinate coordinate(StringReader reader) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '~') {
            reader.skip();
            boolean offset = reader.canRead() && reader.peek() != ' ';
            return new Coordinate(true, offset ? reader.readDouble() : 0);
        }
        if (!reader.canRead() || reader.peek() == ' ') throw reader.error("Expected integer");
        return new Coordinate(false, reader.readInt());
    }
}
