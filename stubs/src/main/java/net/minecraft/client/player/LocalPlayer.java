// Stand-in for the host's client player: the player of the integrated client; chat goes to standard output.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level, String name) {
        super(EntityType.PLAYER, level, name);
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        // The action-bar flag is ignored; the host puts the message in chat or the action bar.
        System.out.println("[client] " + message.getString());
    }
}
