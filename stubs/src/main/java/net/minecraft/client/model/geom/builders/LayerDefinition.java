// Stand-in for Minecraft's LayerDefinition: only what moonsp calls, plus bakeRoot and the texture size.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public record LayerDefinition(MeshDefinition mesh, int textureWidth, int textureHeight) {
    public static LayerDefinition m_171565_(MeshDefinition mesh, int width, int height) {
        return new LayerDefinition(mesh, width, height);
    }

    public ModelPart bakeRoot() { return mesh.m_171576_().bake(); }
}
