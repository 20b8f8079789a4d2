// Stand-in for Minecraft's Heightmap: only its types; the level answers heights from its placed blocks.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { WORLD_SURFACE, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES, OCEAN_FLOOR }
}
