// Stand-in for Minecraft's Keyframe: only what moonsp calls; the target is an {x, y, z} array.
package net.minecraft.client.animation;

public record Keyframe(float timestamp, float[] target, AnimationChannel.Interpolation interpolation) {
}
