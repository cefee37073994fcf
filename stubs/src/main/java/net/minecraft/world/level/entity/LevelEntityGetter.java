// Stand-in for the host's LevelEntityGetter: a view of a level's entities.
package net.minecraft.world.level.entity;

public interface LevelEntityGetter<T> {
    Iterable<T> getAll();

    /** Null when no entity has that id. */
    T get(int id);
}
