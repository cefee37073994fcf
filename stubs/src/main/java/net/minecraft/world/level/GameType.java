// Stand-in for the host's GameType: a player's game mode.
package net.minecraft.world.level;

import java.util.Locale;

import javax.annotation.Nullable;

public enum GameType {
    SURVIVAL,
    CREATIVE,
    ADVENTURE,
    SPECTATOR;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    public boolean isCreative() {
        return this == CREATIVE;
    }

    // The mode with that lower-case name, or null.
    @Nullable
    public static GameType byName(String name) {
        for (GameType type : values()) if (type.getName().equals(name)) return type;
        return null;
    }
}
