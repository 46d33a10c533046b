// Stand-in for Forge's EventBus: listeners kept in order, each receives the events its type accepts.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> call, Set<Class<?>> rejected) {}
    private final List<Listener> listeners = new ArrayList<>();

    @Override public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("Listener " + m + " must take one Event");
            m.setAccessible(true);
            Object self = statics ? null : target;
            listeners.add(new Listener(m.getParameterTypes()[0], e -> {
                try { m.invoke(self, e); }
                catch (InvocationTargetException x) { throw sneaky(x.getCause()); }
                catch (IllegalAccessException x) { throw new IllegalStateException(x); }
            }, null));
        }
    }

    @SuppressWarnings("unchecked")
    @Override public <T extends Event> void addListener(Consumer<T> listener) {
        // Forge resolves the listener's event type up front; here it is learned per event class
        // from failed casts.
        listeners.add(new Listener(null, (Consumer<Event>) listener, new HashSet<>()));
    }

    @Override public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) {
            // Stops at the first cancel, so no later listener sees it; Forge skips only listeners
            // not set to receive canceled events, and orders listeners by priority.
            if (event.isCanceled()) break;
            if (l.type != null) { if (l.type.isInstance(event)) l.call.accept(event); continue; }
            if (l.rejected.contains(event.getClass())) continue;
            try { l.call.accept(event); }
            catch (ClassCastException x) {
                // The erased listener's own cast failed (its hidden lambda frame leaves this class on top):
                // the event is not of its type. A cast failing deeper inside the listener is rethrown.
                StackTraceElement[] st = x.getStackTrace();
                String top = st.length == 0 ? "" : st[0].getClassName();
                if (!top.equals(EventBus.class.getName()) && !top.equals(l.call.getClass().getName())) throw x;
                l.rejected.add(event.getClass());
            }
        }
        return event.isCanceled();
    }

    @SuppressWarnings("unchecked")
    static <X extends Throwable> RuntimeException sneaky(Throwable t) throws X { throw (X) t; }
}
