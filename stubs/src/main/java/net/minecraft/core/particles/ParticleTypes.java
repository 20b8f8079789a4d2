// Stand-in for Minecraft's ParticleTypes: only the particles moonsp spawns.
package net.minecraft.core.particles;

public final class ParticleTypes {
    // The names are the stand-in's own labels for the four vanilla particles.
    public static final SimpleParticleType f_123810_ = new SimpleParticleType("minecraft:smoke");
    public static final SimpleParticleType f_123799_ = new SimpleParticleType("minecraft:large_smoke");
    public static final SimpleParticleType f_123760_ = new SimpleParticleType("minecraft:ash");
    public static final SimpleParticleType f_123767_ = new SimpleParticleType("minecraft:crit");

    private ParticleTypes() {}
}
