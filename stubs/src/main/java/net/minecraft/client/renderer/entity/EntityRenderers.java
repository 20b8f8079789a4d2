// Stand-in for Minecraft's EntityRenderers: only what moonsp calls, plus building the registered renderers.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

    private EntityRenderers() {}

    public static <T extends Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    // Host: one renderer per registered type; a failing provider fails the whole reload, as in the game.
    public static Map<EntityType<?>, EntityRenderer<?>> create(EntityRendererProvider.Context context) {
        Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
        PROVIDERS.forEach((type, provider) -> {
            try {
                renderers.put(type, provider.create(context));
            } catch (RuntimeException e) {
                throw new IllegalStateException("Failed to create model for " + type, e);
            }
        });
        return renderers;
    }
}
