// Stand-in for the host's SavedData: per-level data that is saved when dirty.
package net.minecraft.world.level.saveddata;

import net.minecraft.server.level.ServerLevel;

public abstract class SavedData {
    private boolean dirty;

    public void setDirty() { setDirty(true); }

    public void setDirty(boolean dirty) { this.dirty = dirty; }

    /** What the constructor and codec functions of a SavedDataType receive. */
    public record Context(ServerLevel level) {
    }
}
