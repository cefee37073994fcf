// Stand-in for the host's SynchedEntityData: an entity's values shared with the client.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    // Ids are unique in the process, so a subclass's ids never clash with its parents'.
    private static int nextId = 0;

    private final Entity entity;
    private final Map<Integer, Object> values;

    private SynchedEntityData(Entity entity, Map<Integer, Object> values) {
        this.entity = entity;
        this.values = values;
    }

    /**
     * Ids come from one process-wide counter; the game numbers them per entity class, following
     * the parent's.
     */
    public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        check(accessor);
        return (T) values.get(accessor.id());
    }

    /**
     * Only stores the value; the game's set also flags a change for sending and notifies the
     * entity.
     */
    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        check(accessor);
        values.put(accessor.id(), value);
    }

    private void check(EntityDataAccessor<?> accessor) {
        if (!values.containsKey(accessor.id()))
            throw new IllegalArgumentException("Data id " + accessor.id() + " is not defined for " + entity.getClass().getName());
    }

    public static class Builder {
        private final Entity entity;
        private final Map<Integer, Object> values = new HashMap<>();

        public Builder(Entity entity) {
            this.entity = entity;
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            if (values.containsKey(accessor.id()))
                throw new IllegalArgumentException("Data id " + accessor.id() + " defined twice for " + entity.getClass().getName());
            values.put(accessor.id(), value);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(entity, values);
        }
    }
}
