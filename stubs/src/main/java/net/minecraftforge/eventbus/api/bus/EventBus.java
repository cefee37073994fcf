// Stand-in for the host's event bus implementation: listeners called in registration order.
package net.minecraftforge.eventbus.api.bus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    // type == null: a lambda listener whose event type cannot be read
    private record Listener(Class<?> type, Consumer<Event> call) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take one Event");
                }
                m.setAccessible(true);
                Object receiver = isClass ? null : target;
                listeners.add(new Listener(m.getParameterTypes()[0], event -> invoke(m, receiver, event)));
            }
        }
    }

    private static void invoke(Method m, Object receiver, Event event) {
        try {
            m.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException r) throw r;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        // Unlike Forge, which reads the lambda's event type when it is added, the type is left
        // null here, so post calls the listener with every event and skips it on a
        // ClassCastException at its entry.
        listeners.add(new Listener(null, (Consumer<Event>) listener));
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) {
            if (l.type() == null) {
                try {
                    dispatch(l.call(), event);
                } catch (ClassCastException e) {
                    // thrown at the listener's own entry: the event is not its type
                    StackTraceElement[] trace = e.getStackTrace();
                    boolean atEntry = trace.length > 0 && trace[0].getClassName().equals(EventBus.class.getName())
                            && trace[0].getMethodName().equals("dispatch");
                    if (!atEntry) throw e;
                }
            } else if (l.type().isInstance(event)) {
                l.call().accept(event);
            }
        }
        // Always false here, while Forge's post returns true when a cancelable event was
        // cancelled.
        return false;
    }

    private static void dispatch(Consumer<Event> call, Event event) {
        call.accept(event);
    }
}
