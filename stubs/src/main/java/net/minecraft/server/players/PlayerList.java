// Stand-in for the host's PlayerList: the players on the server.
package net.minecraft.server.players;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;

    public PlayerList(MinecraftServer server) { this.server = server; }

    /** The players in the overworld (the only level). */
    public List<ServerPlayer> getPlayers() { return server.overworld().players(); }
}
