// Stand-in for no_moon's BillyEntity: only what moonsp calls and targets.
package net.mcreator.nomoon.entity;

import net.mcreator.nomoon.procedures.BillyOnEntityTickUpdateProcedure;
import net.mcreator.nomoon.procedures.BillyOnInitialEntitySpawnProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import software.bernie.geckolib.animatable.GeoEntity;

public class BillyEntity extends Monster implements GeoEntity {
    public BillyEntity(EntityType<BillyEntity> type, Level level) {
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

    @Override
    public void finalizeSpawn(ServerLevel level, MobSpawnType reason) {
        super.finalizeSpawn(level, reason);
        BillyOnInitialEntitySpawnProcedure.execute(level, m_20185_(), m_20186_(), m_20189_(), this);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().m_5776_())
            BillyOnEntityTickUpdateProcedure.execute(m_9236_(), m_20185_(), m_20186_(), m_20189_(), this);
    }
}
