// Stand-in for Minecraft's BlockPos: only what moonsp calls.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    /** offset */
    public BlockPos m_7918_(int dx, int dy, int dz) {
        // Always a new instance; Minecraft returns this for a zero offset.
        return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    /** containing: the block the point lies in. */
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static BlockPos containing(double x, double y, double z) { return m_274561_(x, y, z); }
}
