// Stand-in for the host's ServerPlayer: the console's player, who reads messages on standard output.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    // Where a dead player comes back: on the flat ground at the world's origin.
    private static final double SPAWN_X = 0.0, SPAWN_Y = 64.0, SPAWN_Z = 0.0;

    public final ServerGamePacketListenerImpl connection;

    public ServerPlayer(ServerLevel level, String name) {
        super(EntityType.PLAYER, level, name);
        this.connection = new ServerGamePacketListenerImpl(this);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    // True when the mode changed.
    public boolean setGameMode(GameType gameType) {
        if (this.gameType == gameType) return false;
        this.gameType = gameType;
        return true;
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        // Printed with actionBar ignored; Minecraft sends it to the client.
        System.out.println(message.getString());
    }

    // Respawn at spawn with full health and no effects, instead of leaving the world.
    @Override
    protected void removeAfterDeath() {
        removeAllEffects();
        dead = false;
        setHealth(getMaxHealth());
        moveTo(SPAWN_X, SPAWN_Y, SPAWN_Z, 0.0F, 0.0F);
    }
}
