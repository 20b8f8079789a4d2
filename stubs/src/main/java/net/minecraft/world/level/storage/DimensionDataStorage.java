// Stand-in for Minecraft's DimensionDataStorage: live saved data by name, and the tags of the last save.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> saved = new HashMap<>();

    /** Returns the live data, loading it from its saved tag when one exists, or creating it. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> saved.containsKey(n) ? load.apply(saved.get(n)) : create.get());
    }

    /** Host: writes each live data marked dirty to its tag and drops the live objects, as stopping and restarting the world would. */
    public void save() {
        cache.forEach((name, data) -> {
            if (data.m_77764_()) saved.put(name, data.m_7176_(new CompoundTag()));
        });
        // Minecraft keeps data live; here an unmarked change is lost.
        cache.clear();
    }

    /** Host: stores a tag as a saved world would have it. */
    public void putSaved(String name, CompoundTag tag) {
        saved.put(name, tag);
        cache.remove(name);
    }
}
