// Stand-in for Minecraft's Vec3: only what moonsp calls, plus the vector maths the host's entities use.
package net.minecraft.world.phys;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    public final double f_82479_, f_82480_, f_82481_;

    public Vec3(double x, double y, double z) {
        f_82479_ = x;
        f_82480_ = y;
        f_82481_ = z;
    }

    /** add */
    public Vec3 m_82520_(double x, double y, double z) { return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z); }

    public Vec3 add(Vec3 v) { return m_82520_(v.f_82479_, v.f_82480_, v.f_82481_); }

    public Vec3 subtract(Vec3 v) { return m_82520_(-v.f_82479_, -v.f_82480_, -v.f_82481_); }

    public Vec3 scale(double f) { return new Vec3(f_82479_ * f, f_82480_ * f, f_82481_ * f); }

    public double lengthSqr() { return f_82479_ * f_82479_ + f_82480_ * f_82480_ + f_82481_ * f_82481_; }

    public double length() { return Math.sqrt(lengthSqr()); }

    public Vec3 normalize() {
        double l = length();
        return l < 1.0E-4 ? f_82478_ : scale(1 / l);
    }

    public double distanceToSqr(Vec3 v) { return v.subtract(this).lengthSqr(); }

    /** distanceTo */
    public double m_82554_(Vec3 v) { return Math.sqrt(distanceToSqr(v)); }

    /** horizontalDistanceSqr */
    public double m_165925_() { return f_82479_ * f_82479_ + f_82481_ * f_82481_; }

    /**
     * Compares with ==, so 0.0 equals -0.0 and NaN never equals itself, unlike the game, which
     * compares with Double.compare.
     */
    @Override public boolean equals(Object o) {
        return o instanceof Vec3 v && v.f_82479_ == f_82479_ && v.f_82480_ == f_82480_ && v.f_82481_ == f_82481_;
    }

    @Override public int hashCode() { return java.util.Objects.hash(f_82479_, f_82480_, f_82481_); }

    @Override public String toString() { return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")"; }
}
