// Stand-in for Minecraft's ParticleOptions: only a type for what a level spawns.
package net.minecraft.core.particles;

public interface ParticleOptions {}
