// Stand-in for Minecraft's CompoundTag: only what moonsp calls, plus the host's put/get of other types.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/** Values kept in a map; a missing key (or one of another type) reads as 0, false, "" or an empty tag. */
public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    /** putInt */
    public void m_128405_(String key, int v) { tags.put(key, v); }

    /** getInt */
    public int m_128451_(String key) { return tags.get(key) instanceof Number n ? n.intValue() : 0; }

    /** putBoolean: kept as a byte, as the game does. */
    public void m_128379_(String key, boolean v) { tags.put(key, (byte) (v ? 1 : 0)); }

    /** getBoolean */
    public boolean m_128471_(String key) { return m_128451_(key) != 0; }

    /** contains */
    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public void putInt(String key, int v) { m_128405_(key, v); }

    public int getInt(String key) { return m_128451_(key); }

    public boolean contains(String key) { return m_128441_(key); }

    public void putString(String key, String v) { tags.put(key, v); }

    public String getString(String key) { return tags.get(key) instanceof String s ? s : ""; }

    public void putDouble(String key, double v) { tags.put(key, v); }

    public double getDouble(String key) { return tags.get(key) instanceof Number n ? n.doubleValue() : 0; }

    public void put(String key, CompoundTag v) { tags.put(key, v); }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag t && tags.equals(t.tags); }

    @Override public int hashCode() { return tags.hashCode(); }

    @Override public String toString() { return tags.toString(); }
}
