// Stand-in for Minecraft's AnimationChannel: only what moonsp calls, plus sample.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;

public record AnimationChannel(Target target, Keyframe... keyframes) {
    public interface Target {
        void apply(ModelPart part, float[] value);
    }

    public interface Interpolation {
        float[] apply(float[] from, float[] to, float alpha);
    }

    /**
     * This stub has only position and rotation targets; the game's class also has a scale target.
     */
    public static class Targets {
        public static final Target f_232250_ = (p, v) -> { p.x += v[0]; p.y += v[1]; p.z += v[2]; };
        public static final Target f_232251_ = (p, v) -> { p.f_104203_ += v[0]; p.f_104204_ += v[1]; p.f_104205_ += v[2]; };
    }

    /**
     * Only linear interpolation is offered here; the game's class also has Catmull-Rom.
     */
    public static class Interpolations {
        public static final Interpolation f_232229_ = (a, b, t) ->
                new float[] {a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t, a[2] + (b[2] - a[2]) * t};
    }

    // Host: value at time (seconds), between the last keyframe at or before it and the next.
    public float[] sample(float time) {
        int i = 0;
        while (i < keyframes.length - 1 && keyframes[i + 1].timestamp() <= time) i++;
        Keyframe from = keyframes[i], to = keyframes[Math.min(i + 1, keyframes.length - 1)];
        float span = to.timestamp() - from.timestamp();
        float alpha = span > 0 ? Math.max(0, Math.min(1, (time - from.timestamp()) / span)) : 0;
        return to.interpolation().apply(from.target(), to.target(), alpha);
    }
}
