// Stand-in for Minecraft's ServerLevelAccessor: what a structure is placed into.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
