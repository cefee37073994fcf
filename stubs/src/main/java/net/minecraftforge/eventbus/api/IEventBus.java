// Stand-in for the host's event bus: listeners in, events out.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    // A Class: its static @SubscribeEvent methods; any other object: its instance ones.
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    // Delivers the event to each listener of a matching type; true if it was cancelled (never here).
    boolean post(Event event);
}
