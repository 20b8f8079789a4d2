// Stand-in for Forge's DeferredRegister: only what moonsp calls.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> key, IForgeRegistry<T> registry, String modid) {
        this.key = key;
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryKey(), registry, modid);
    }

    /** For a registry Forge does not wrap: its values are only handed to the RegistryObjects. */
    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(key, null, modid);
    }

    /**
     * Unlike Forge, nothing refuses an entry added after the RegisterEvent fired, and such an
     * entry simply stays unbound.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        ResourceLocation id = new ResourceLocation(modid, name);
        if (entries.keySet().stream().anyMatch(o -> o.getId().equals(id))) throw new IllegalArgumentException("Duplicate registration " + id);
        RegistryObject<I> obj = new RegistryObject<>(id);
        entries.put(obj, sup);
        return obj;
    }

    public void register(IEventBus bus) { bus.register(this); }

    @SubscribeEvent
    void onRegister(RegisterEvent event) {
        if (event.getRegistryKey() != key) return;
        entries.forEach((obj, sup) -> {
            T value = sup.get();
            if (registry != null) registry.register(obj.getId(), value);
            obj.bind(value);
        });
    }
}
