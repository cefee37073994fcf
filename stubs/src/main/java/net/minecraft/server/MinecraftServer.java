// Stand-in for the host's MinecraftServer: one overworld, the tick loop and saving.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final Path worldDir;
    private final PlayerList playerList = new PlayerList(this);
    private ServerLevel overworld;

    /** Host-internal: worldDir holds the saved data (run/world). */
    public MinecraftServer(Path worldDir) { this.worldDir = worldDir; }

    /** Host-internal: the level this server runs. */
    public void setOverworld(ServerLevel level) { this.overworld = level; }

    public Path getWorldDir() { return worldDir; }

    public ServerLevel overworld() { return overworld; }

    public PlayerList getPlayerList() { return playerList; }

    public int getPlayerCount() { return playerList.getPlayers().size(); }

    /** START event, the level's tick, END event, then day time + 1. */
    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        // Day time always advances here; in Minecraft the daylight-cycle game rule can stop it.
        overworld.setDayTime(overworld.getDayTime() + 1);
    }

    /** Writes every SavedData of the level to <worldDir>/data/<id>.json. */
    public void saveAll() { overworld.getDataStorage().saveAll(); }
}
