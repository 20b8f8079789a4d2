/*
 * Holds the model layer keys for the mod's entities, each pairing a "moonsp" resource path with
 * the "main" layer name. A key is only usable once a layer definition, such as
 * ChainsModel.createBodyLayer, is registered against it so renderers can bake the model.
 */
package net.dornedor.moonsp.entity.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ModModelLayers {
    
    /**
     * Creates the Mod Model Layer Locations for the various entities
     *
     */
    
    public static final ModelLayerLocation SMALL_VOID_LAYER = new ModelLayerLocation(new ResourceLocation("moonsp", "small_void_layer"), "main");
    public static final ModelLayerLocation WD69420_LAYER = new ModelLayerLocation(new ResourceLocation("moonsp", "wd69420_layer"), "main");
    public static final ModelLayerLocation UNUSED_WINNING_LAYER = new ModelLayerLocation(new ResourceLocation("moonsp", "unused_winning_layer"), "main");
    public static final ModelLayerLocation CHAINS_LAYER = new ModelLayerLocation(new ResourceLocation("moonsp", "chains_layer"), "main");
}
