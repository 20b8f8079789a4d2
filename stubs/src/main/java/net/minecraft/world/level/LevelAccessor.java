// Stand-in for Minecraft's LevelAccessor: only what moonsp calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelAccessor {
    RandomSource m_213780_();
    boolean m_5776_();
    @Nullable MinecraftServer m_7654_();
    int m_6924_(Heightmap.Types type, int x, int z);

    default RandomSource getRandom() { return m_213780_(); }
    default boolean isClientSide() { return m_5776_(); }
    @Nullable default MinecraftServer getServer() { return m_7654_(); }
    default int getHeight(Heightmap.Types type, int x, int z) { return m_6924_(type, x, z); }
}
