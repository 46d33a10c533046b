// Stand-in for Minecraft's CompoundTag: named values, nested tags and their text form.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag {
    /**
     * Values are plain Java objects, so getBoolean is true only for a stored Boolean: a stored int
     * 1 reads false here but true in Minecraft.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** putString */
    public void m_128359_(String key, String value) { values.put(key, value); }
    /** putDouble */
    public void m_128347_(String key, double value) { values.put(key, value); }
    /** putFloat */
    public void m_128350_(String key, float value) { values.put(key, value); }
    /** putInt */
    public void m_128405_(String key, int value) { values.put(key, value); }
    /** putLong */
    public void m_128356_(String key, long value) { values.put(key, value); }
    /** putBoolean */
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    /** put */
    public void m_128365_(String key, CompoundTag value) { values.put(key, value); }
    /** putUUID */
    public void m_128362_(String key, UUID value) { values.put(key, value); }
    /** getString */
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    /** getDouble */
    public double m_128459_(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }
    /** getFloat */
    public float m_128457_(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0; }
    /** getInt */
    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    /** getLong */
    public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0; }
    /** getBoolean */
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
    /** getCompound */
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
    /** hasUUID */
    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }
    /** getUUID */
    public UUID m_128342_(String key) { return (UUID) values.get(key); }
    /** contains */
    public boolean m_128441_(String key) { return values.containsKey(key); }
    /** remove */
    public void m_128473_(String key) { values.remove(key); }
    /** getAllKeys */
    public Set<String> m_128431_() { return values.keySet(); }
    /** copy */
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof CompoundTag t ? t.m_6426_() : v));
        return copy;
    }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag t && t.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    /**
     * Prints as a Java map, {a=1, b=x}, not as Minecraft's SNBT, {a:1,b:"x"}.
     */
    @Override public String toString() { return values.toString(); }
}
