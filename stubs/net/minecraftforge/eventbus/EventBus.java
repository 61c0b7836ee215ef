// Stand-in for the host (Minecraft 1.20.1 / Forge): the event bus (listeners by event type, generic type and priority).
package net.minecraftforge.eventbus;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Class<?> generic, EventPriority priority, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Set<String> seen = new HashSet<>();
        for (Class<?> c = statics ? (Class<?>) target : target.getClass(); c != null && c != Object.class; c = statics ? null : c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
                if (sub == null || Modifier.isStatic(m.getModifiers()) != statics || !seen.add(m.getName() + Arrays.toString(m.getParameterTypes()))) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                    throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take one Event");
                m.setAccessible(true);
                Class<?> generic = null;
                if (GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0]) && m.getGenericParameterTypes()[0] instanceof ParameterizedType p)
                    generic = rawClass(p.getActualTypeArguments()[0]);
                Object instance = statics ? null : target;
                add(new Listener(m.getParameterTypes()[0], generic, sub.priority(), event -> {
                    try {
                        m.invoke(instance, event);
                    } catch (InvocationTargetException e) {
                        if (e.getCause() instanceof RuntimeException r) throw r;
                        if (e.getCause() instanceof Error r) throw r;
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }));
            }
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        addListener(priority, null, consumer);
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, genericClassFilter, consumer);
    }

    @SuppressWarnings("unchecked")
    private void addListener(EventPriority priority, Class<?> generic, Consumer<?> consumer) {
        Class<?> type = TypeResolver.resolveRawArguments(Consumer.class, consumer.getClass())[0];
        if (type == TypeResolver.Unknown.class || !Event.class.isAssignableFrom(type))
            throw new IllegalArgumentException("Cannot resolve the event type of listener " + consumer);
        add(new Listener(type, generic, priority, (Consumer<Event>) consumer));
    }

    private synchronized void add(Listener listener) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority().ordinal() <= listener.priority().ordinal()) i++;
        listeners.add(i, listener);
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) {
            snapshot = List.copyOf(listeners);
        }
        for (Listener l : snapshot) {
            if (!l.type().isInstance(event)) continue;
            if (l.generic() != null && !(event instanceof GenericEvent<?> g && l.generic() == rawClass(g.getGenericType()))) continue;
            l.call().accept(event);
        }
        // Always false, since events in this stub cannot be canceled; Forge returns whether a
        // cancelable event ended canceled.
        return false;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class<?> c) return c;
        if (type instanceof ParameterizedType p) return rawClass(p.getRawType());
        return null;
    }
}
