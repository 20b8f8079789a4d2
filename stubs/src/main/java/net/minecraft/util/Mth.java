// Stand-in for Minecraft's Mth: only what moonsp calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    /** nextInt: min..max, both inclusive. */
    public static int m_216271_(RandomSource r, int min, int max) { return min >= max ? min : r.m_216339_(min, max + 1); }

    public static int nextInt(RandomSource r, int min, int max) { return m_216271_(r, min, max); }

    /** sin */
    public static float m_14031_(float v) { return (float) Math.sin(v); }

    public static float sin(float v) { return m_14031_(v); }
}
