// Stand-in for Minecraft's MultiBufferSource: getBuffer, and a host recorder of what each draw asked for.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    // Host: remembers each requested render type and the cubes a model then handed to its buffer.
    class Recorder implements MultiBufferSource {
        public record Draw(RenderType type, List<ModelPart.Cube> cubes) {}

        public final List<Draw> draws = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            Draw draw = new Draw(type, new ArrayList<>());
            draws.add(draw);
            return draw.cubes()::add;
        }
    }
}
