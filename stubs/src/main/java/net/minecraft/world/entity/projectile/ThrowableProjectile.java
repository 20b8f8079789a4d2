// Stand-in for Minecraft's ThrowableProjectile: flies along its motion under gravity and hits the first solid block.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity owner, Level level) {
        this(type, level);
        m_6034_(owner.m_20185_(), owner.m_146892_().f_82480_ - 0.1, owner.m_20189_());
        m_5602_(owner);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = m_20182_(), motion = m_20184_();
        int steps = Math.max(1, (int) Math.ceil(motion.length() / 0.1));
        for (int i = 1; i <= steps && !m_213877_(); i++) {
            Vec3 p = from.add(motion.scale((double) i / steps));
            BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            // Only blocks are checked; the game's throwables also hit entities on the way.
            if (!m_9236_().getBlockState(pos).isAir()) {
                m_146884_(p);
                m_6532_(new BlockHitResult(p, pos));
                return;
            }
        }
        m_146884_(from.add(motion));
        // Drag stays 0.99 even in water, where the game uses 0.8.
        m_20256_(motion.scale(0.99).m_82520_(0, -0.03, 0));
    }
}
