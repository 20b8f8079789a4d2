// Stand-in for Minecraft's LightningBolt: an entity that stays in its level for a run to read.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

/**
 * Nothing here removes this bolt, while Minecraft's bolt discards itself after a few ticks.
 */
public class LightningBolt extends Entity {
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

    @Override protected void m_8097_() {}
    @Override public void m_7380_(CompoundTag tag) {}
    @Override public void m_7378_(CompoundTag tag) {}
}
