// Stand-in for Forge's ForgeRegistry: keeps what is registered, in order.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> implements IForgeRegistry<T> {
    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<T>> key) { this.key = key; }

    @Override public ResourceKey<Registry<T>> getRegistryKey() { return key; }

    @Override public ResourceLocation getKey(T value) { return ids.get(value); }

    /**
     * An unknown id gives null here even for blocks and items, where Forge returns the registry's
     * default entry.
     */
    @Override public T getValue(ResourceLocation id) { return byId.get(id); }

    @Override public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    @Override
    public synchronized void register(ResourceLocation id, T value) {
        if (byId.containsKey(id) || ids.containsKey(value)) throw new IllegalStateException("Duplicate registration of " + id + " in " + key);
        byId.put(id, value);
        ids.put(value, id);
    }

    @Override public Set<ResourceLocation> getKeys() { return byId.keySet(); }
}
