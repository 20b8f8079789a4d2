// Stand-in for Minecraft's ModelPart: only what moonsp calls; poses, resets and visits its cubes, draws nothing.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.stream.Stream;

public final class ModelPart {
    public record Cube(int u, int v, float x, float y, float z, float width, float height, float depth, float grow) {}

    public float x, y, z, f_104203_, f_104204_, f_104205_;
    public final List<Cube> cubes;
    public final Map<String, ModelPart> children;
    private final PartPose initialPose;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose initialPose) {
        this.cubes = cubes;
        this.children = children;
        this.initialPose = initialPose;
        m_233569_();
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public Stream<ModelPart> m_171331_() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_));
    }

    public void m_233569_() {
        x = initialPose.x(); y = initialPose.y(); z = initialPose.z();
        f_104203_ = initialPose.xRot(); f_104204_ = initialPose.yRot(); f_104205_ = initialPose.zRot();
    }

    /**
     * Ignores the pose, light, overlay and colour and passes each cube whole to the consumer; the
     * game moves the pose stack by this part's offset and rotation and writes the cubes' vertices.
     */
    public void m_104306_(PoseStack pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        cubes.forEach(consumer::cube);
        children.values().forEach(c -> c.m_104306_(pose, consumer, light, overlay, r, g, b, a));
    }

    // Host: this part or the first descendant with that name (animations address parts by name).
    public Optional<ModelPart> find(String name) {
        if (children.containsKey(name)) return Optional.of(children.get(name));
        return children.values().stream().map(c -> c.find(name)).flatMap(Optional::stream).findFirst();
    }
}
