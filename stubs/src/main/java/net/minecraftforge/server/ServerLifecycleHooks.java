// Stand-in for the host's server hooks: the running server.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() { return currentServer; }

    // Set by the launcher when the server is made.
    public static void setCurrentServer(MinecraftServer server) { currentServer = server; }
}
