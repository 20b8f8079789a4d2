// Stand-in for Forge's RegisterEvent: fired on each mod bus once per registry; DeferredRegisters fill on it.
package net.minecraftforge.registries;

import javax.annotation.Nullable;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final IForgeRegistry<?> forgeRegistry;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, @Nullable IForgeRegistry<?> forgeRegistry) {
        this.registryKey = registryKey;
        this.forgeRegistry = forgeRegistry;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registryKey; }

    /** null for a registry Forge does not wrap (creative tabs). */
    @Nullable
    public IForgeRegistry<?> getForgeRegistry() { return forgeRegistry; }
}
