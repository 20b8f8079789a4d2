// Stand-in for Minecraft's RandomSource: only what moonsp calls, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** nextInt(bound) */
    int m_188503_(int bound);

    /** nextDouble */
    double m_188500_();

    /** nextFloat */
    float m_188501_();

    /** nextLong */
    long m_188505_();

    /** nextBoolean */
    boolean m_188499_();

    double nextGaussian();

    void setSeed(long seed);

    /** nextInt(min, maxExclusive) */
    default int m_216339_(int min, int max) { return min + m_188503_(max - min); }

    default int nextInt(int bound) { return m_188503_(bound); }

    /** create */
    static RandomSource m_216327_() { return m_216335_(new Random().nextLong()); }

    static RandomSource create() { return m_216327_(); }

    /** create(seed) */
    static RandomSource m_216335_(long seed) {
        Random r = new Random(seed);
        return new RandomSource() {
            public int m_188503_(int bound) { return r.nextInt(bound); }
            public double m_188500_() { return r.nextDouble(); }
            public float m_188501_() { return r.nextFloat(); }
            public long m_188505_() { return r.nextLong(); }
            public boolean m_188499_() { return r.nextBoolean(); }
            public double nextGaussian() { return r.nextGaussian(); }
            public void setSeed(long s) { r.setSeed(s); }
        };
    }
}
