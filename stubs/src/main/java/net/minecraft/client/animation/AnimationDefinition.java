// Stand-in for Minecraft's AnimationDefinition: only what moonsp calls, plus apply (keyframe sampling).
package net.minecraft.client.animation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;

public record AnimationDefinition(float length, boolean looping, Map<String, List<AnimationChannel>> boneAnimations) {
    // Host: poses the named descendants of root at elapsedMs, adding to their current pose.
    public void apply(ModelPart root, long elapsedMs) {
        float t = elapsedMs / 1000F;
        t = looping && length > 0 ? t % length : Math.min(t, length);
        final float time = t;
        boneAnimations.forEach((name, channels) -> root.find(name).ifPresent(part -> {
            for (AnimationChannel channel : channels) channel.target().apply(part, channel.sample(time));
        }));
    }

    public static class Builder {
        private final float length;
        private boolean looping;
        private final Map<String, List<AnimationChannel>> animations = new LinkedHashMap<>();

        private Builder(float length) { this.length = length; }

        public static Builder m_232275_(float length) { return new Builder(length); }

        public Builder m_232274_() {
            looping = true;
            return this;
        }

        public Builder m_232279_(String bone, AnimationChannel channel) {
            animations.computeIfAbsent(bone, k -> new ArrayList<>()).add(channel);
            return this;
        }

        public AnimationDefinition m_232282_() { return new AnimationDefinition(length, looping, animations); }
    }
}
