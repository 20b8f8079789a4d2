// Stand-in for Minecraft's VertexConsumer: nothing is drawn; a model part hands it each cube it visits.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.model.geom.ModelPart;

public interface VertexConsumer {
    void cube(ModelPart.Cube cube);
}
