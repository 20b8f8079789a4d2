/*
 * Does the same impact handling as ExplosiveVoidProjectile, without the push, sound or explosion.
 * Where f_46443_ is false, it creates a SmallVoidEntity at its own position, binds it with
 * m_21828_ and m_21839_(false) when m_19749_ is a Player, adds it with m_7967_ and discards
 * itself.
 */
package net.dornedor.moonsp.entity.custom;

import net.dornedor.moonsp.entity.ModEntities;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class SmallVoidProjectile extends ThrowableProjectile {

    public SmallVoidProjectile(EntityType<? extends SmallVoidProjectile> type, Level level) {
        super(type, level);
    }

    public SmallVoidProjectile(EntityType<? extends SmallVoidProjectile> type, Level level, Player owner) {
        super(type, owner, level);
    }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);

        if (!this.m_9236_().f_46443_) {
            SmallVoidEntity spawned = ModEntities.SMALL_VOID.get().m_20615_(this.m_9236_());
            if (spawned != null) {
                spawned.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                // Without a Player owner, the entity is still added but m_21828_ and m_21839_ are
                // not called for it.
                if (this.m_19749_() instanceof Player player) {
                    spawned.m_21828_(player);
                    spawned.m_21839_(false);
                }
                this.m_9236_().m_7967_(spawned);
            }
            // Runs even when m_20615_ returns null, so a failed spawn still removes the
            // projectile.
            this.m_146870_();
        }
    }
}
