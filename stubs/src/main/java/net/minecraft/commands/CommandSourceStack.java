// Stand-in for the host's command source: who runs a command, where, and with what permission.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerLevel level;
    @Nullable
    private final ServerPlayer player;
    private final Vec3 position;
    private final int permission;

    // position is used when there is no player; a player's source follows the player.
    public CommandSourceStack(MinecraftServer server, ServerLevel level, @Nullable ServerPlayer player, Vec3 position, int permission) {
        this.server = server;
        this.level = level;
        this.player = player;
        this.position = position;
        this.permission = permission;
    }

    public static CommandSourceStack forPlayer(ServerPlayer player, int permission) {
        return new CommandSourceStack(player.serverLevel().getServer(), player.serverLevel(), player, player.position(), permission);
    }

    public static CommandSourceStack forConsole(MinecraftServer server, Vec3 position) {
        return new CommandSourceStack(server, server.overworld(), null, position, 4);
    }

    public CommandSourceStack withPermission(int permission) {
        return new CommandSourceStack(server, level, player, position, permission);
    }

    public MinecraftServer getServer() { return server; }
    /**
     * Level and position follow the player as it moves, where the game's source keeps the level
     * and position it was built with.
     */
    public ServerLevel getLevel() { return player != null ? player.serverLevel() : level; }
    @Nullable
    public ServerPlayer getPlayer() { return player; }
    public Vec3 getPosition() { return player != null ? player.position() : position; }
    public boolean hasPermission(int level) { return permission >= level; }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public void sendSystemMessage(Component message) {
        // Prints to standard output, where the game sends the message to the source itself.
        System.out.println(message.getString());
    }
}
