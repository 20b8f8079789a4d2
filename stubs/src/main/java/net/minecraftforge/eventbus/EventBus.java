// Stand-in for Forge's EventBus: the bus behind MinecraftForge.EVENT_BUS and each mod bus.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    /** type is null for addListener, whose event type cannot be read; refused then keeps the event classes it turned away. */
    private record Listener(Class<?> type, Consumer<Event> call, Set<Class<?>> refused) {}

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> c = statics ? (Class<?>) target : target.getClass();
        for (Method m : c.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + m);
            m.setAccessible(true);
            Object owner = statics ? null : target;
            listeners.add(new Listener(m.getParameterTypes()[0], e -> invoke(m, owner, e), null));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        // Forge reads a lambda listener's event type up front; here it is tried per event class
        // and skipped after a failed cast.
        listeners.add(new Listener(null, (Consumer<Event>) listener, ConcurrentHashMap.newKeySet()));
    }

    @Override
    public boolean post(Event event) {
        // Listeners run in the order they were added; Forge orders them by priority first.
        for (Listener l : listeners) {
            // Delivery stops at the first cancel, while Forge still calls listeners marked
            // receiveCanceled.
            if (event.isCanceled()) break;
            if (l.type != null) {
                if (l.type.isInstance(event)) l.call.accept(event);
            } else if (!l.refused.contains(event.getClass())) {
                dispatch(l, event);
            }
        }
        return event.isCanceled();
    }

    /** A ClassCastException from the lambda's own argument cast (its frame is hidden, so this method is on top) means "not its type". */
    private static void dispatch(Listener l, Event event) {
        try {
            l.call.accept(event);
        } catch (ClassCastException e) {
            StackTraceElement[] st = e.getStackTrace();
            if (st.length == 0 || !st[0].getClassName().equals(EventBus.class.getName()) || !st[0].getMethodName().equals("dispatch")) throw e;
            l.refused.add(event.getClass());
        }
    }

    private static void invoke(Method m, Object owner, Event event) {
        try {
            m.invoke(owner, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error r) throw r;
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
