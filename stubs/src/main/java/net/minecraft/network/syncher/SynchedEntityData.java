// Stand-in for Minecraft's SynchedEntityData: only what moonsp calls.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();
    private final Map<Integer, Object> items = new HashMap<>();

    public SynchedEntityData(Entity entity) {}

    /** defineId: ids of a class follow on from those of its superclasses. */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> cls, EntityDataSerializer<T> serializer) {
        // No cap is checked; the game throws once an id passes 254.
        int id = 0;
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Integer last = LAST_ID.get(c);
            if (last != null) {
                id = last + 1;
                break;
            }
        }
        LAST_ID.put(cls, id);
        return new EntityDataAccessor<>(id);
    }

    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> cls, EntityDataSerializer<T> serializer) {
        return m_135353_(cls, serializer);
    }

    /** define */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (items.containsKey(key.id())) throw new IllegalArgumentException("Duplicate id value for " + key.id() + "!");
        items.put(key.id(), value);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) { return (T) item(key); }

    /** set */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        // Notifies no entity; the game calls the entity's onSyncedDataUpdated when the value
        // changes.
        item(key);
        items.put(key.id(), value);
    }

    public <T> void define(EntityDataAccessor<T> key, T value) { m_135372_(key, value); }

    public <T> T get(EntityDataAccessor<T> key) { return m_135370_(key); }

    public <T> void set(EntityDataAccessor<T> key, T value) { m_135381_(key, value); }

    private Object item(EntityDataAccessor<?> key) {
        if (!items.containsKey(key.id())) throw new IllegalStateException("Could not find data item for id " + key.id());
        return items.get(key.id());
    }
}
