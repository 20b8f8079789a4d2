// Stand-in for Minecraft's EntityRenderDispatcher: builds the renderers on reload and finds one per entity.
package net.minecraft.client.renderer.entity;

import java.util.Collections;
import java.util.Map;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();

    // Host: called after client setup with the registered layer definitions.
    public void reload(Map<ModelLayerLocation, LayerDefinition> layers) {
        renderers = Collections.unmodifiableMap(EntityRenderers.create(new EntityRendererProvider.Context(layers)));
    }

    public Map<EntityType<?>, EntityRenderer<?>> renderers() { return renderers; }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }
}
