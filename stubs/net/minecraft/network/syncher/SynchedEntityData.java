// Stand-in for Minecraft's SynchedEntityData: an entity's values that clients see.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> NEXT_IDS = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values = new TreeMap<>();
    private final Map<Integer, EntityDataAccessor<?>> accessors = new TreeMap<>();

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    /** defineId: ids follow on from the superclasses' ids */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id = NEXT_IDS.computeIfAbsent(owner, SynchedEntityData::firstId);
        // No upper limit is checked here, while the game rejects ids above 254.
        NEXT_IDS.put(owner, id + 1);
        return new EntityDataAccessor<>(id, serializer);
    }
    private static int firstId(Class<?> owner) {
        for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass()) if (NEXT_IDS.containsKey(c)) return NEXT_IDS.get(c);
        return 0;
    }
    /** define */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.id())) throw new IllegalArgumentException("Duplicate id value for " + key.id());
        values.put(key.id(), value);
        accessors.put(key.id(), key);
    }
    /** get */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.id())) throw new IllegalArgumentException("Unknown data id " + key.id() + " for " + entity.getClass().getSimpleName());
        return (T) values.get(key.id());
    }
    /** set */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { m_135370_(key); values.put(key.id(), value); }

    /** Copies every value into another entity's data, as the network would (the client copy). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void copyTo(SynchedEntityData other) {
        accessors.forEach((id, key) -> other.values.put(id, ((EntityDataSerializer) key.serializer()).m_7020_(values.get(id))));
    }
}
