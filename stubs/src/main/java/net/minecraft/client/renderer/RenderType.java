// Stand-in for Minecraft's RenderType: only what moonsp calls; keeps its name and texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    public static RenderType m_110452_(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }
}
