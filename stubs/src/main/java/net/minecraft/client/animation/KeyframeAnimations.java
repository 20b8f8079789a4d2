// Stand-in for Minecraft's KeyframeAnimations: only what moonsp calls; vectors are {x, y, z} float arrays.
package net.minecraft.client.animation;

public final class KeyframeAnimations {
    private static final float RAD = (float) Math.PI / 180F;

    private KeyframeAnimations() {}

    // Degrees in, radians kept: rotation targets add radians to a part.
    public static float[] m_253186_(float x, float y, float z) { return new float[] {x * RAD, y * RAD, z * RAD}; }

    /**
     * Keeps y as given, unlike Minecraft's version, which negates y.
     */
    public static float[] m_253126_(float x, float y, float z) { return new float[] {x, y, z}; }
}
