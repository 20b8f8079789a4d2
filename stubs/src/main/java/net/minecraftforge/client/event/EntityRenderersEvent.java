// Stand-in for Forge's EntityRenderersEvent: the layer definitions the loader bakes.
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers;

        public RegisterLayerDefinitions(Map<ModelLayerLocation, Supplier<LayerDefinition>> layers) { this.layers = layers; }

        public void registerLayerDefinition(ModelLayerLocation location, Supplier<LayerDefinition> definition) {
            if (layers.putIfAbsent(location, definition) != null) throw new IllegalArgumentException("Duplicate layer definition " + location);
        }
    }
}
