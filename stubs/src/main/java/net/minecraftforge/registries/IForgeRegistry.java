// Stand-in for Forge's IForgeRegistry: only what moonsp calls, plus what the host reads.
package net.minecraftforge.registries;

import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    ResourceKey<Registry<T>> getRegistryKey();

    /** null when the value is not registered. */
    ResourceLocation getKey(T value);

    /** null when nothing is registered under the id. */
    T getValue(ResourceLocation id);

    boolean containsKey(ResourceLocation id);

    void register(ResourceLocation id, T value);

    Set<ResourceLocation> getKeys();
}
