// Stand-in for no_moon's NothingleftEntity: only what moonsp calls and targets.
package net.mcreator.nomoon.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import software.bernie.geckolib.animatable.GeoEntity;

public class NothingleftEntity extends Monster implements GeoEntity {
    public NothingleftEntity(EntityType<NothingleftEntity> type, Level level) {
        super(type, level);
    }

    // Declared so moonsp's mixins have these methods to inject into.
    @Override
    protected void m_8099_() {
        super.m_8099_();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
    }
}
