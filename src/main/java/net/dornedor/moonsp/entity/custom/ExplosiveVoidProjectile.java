/*
 * On impact, and only where f_46443_ is false, creates a SmallVoidEntity at the projectile's
 * position. If the owner is a Player, it binds the entity to that player, gives it an upward push
 * and adds it. It then plays ModSounds.THATS_OK and triggers an explosion at the new entity's
 * coordinates before discarding itself. The three-argument constructor passes the player to
 * ThrowableProjectile as owner, which is what makes the Player check succeed.
 */
package net.dornedor.moonsp.entity.custom;

import net.dornedor.moonsp.client.sound.ModSounds;
import net.dornedor.moonsp.entity.ModEntities;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class ExplosiveVoidProjectile extends ThrowableProjectile {

    public ExplosiveVoidProjectile(EntityType<? extends ExplosiveVoidProjectile> type, Level level) {
        super(type, level);
    }

    public ExplosiveVoidProjectile(EntityType<? extends ExplosiveVoidProjectile> type, Level level, Player owner) {
        super(type, owner, level);
    }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);

        // All spawning and the m_146870_ call happen on this side only. m_146870_ runs even when
        // m_20615_ returns null.
        if (!this.m_9236_().f_46443_) {
            SmallVoidEntity spawned = ModEntities.SMALL_VOID.get().m_20615_(this.m_9236_());
            if (spawned != null) {
                spawned.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                if (this.m_19749_() instanceof Player player) {
                    spawned.m_21828_(player);
                    spawned.m_21839_(false);
                }
                // (0, 1.0, 0) is given to m_20334_ before m_7967_, so the entity enters the level
                // already carrying it.
                spawned.m_20334_(0, 1.0, 0);
                this.m_9236_().m_7967_(spawned);
                this.m_9236_().m_6263_(null, spawned.m_20185_(), spawned.m_20186_(), spawned.m_20189_(), ModSounds.THATS_OK.get(), SoundSource.PLAYERS, 4f, 1.0f);
                // The sound and the explosion both use the spawned entity's coordinates, read
                // after it was placed. The explosion gets the entity itself as its first argument,
                // with 4.0f, true and Level.ExplosionInteraction.TNT.
                this.m_9236_().m_255391_(spawned, spawned.m_20185_(), spawned.m_20186_(), spawned.m_20189_(), 4.0f, true, Level.ExplosionInteraction.TNT);
            }
            this.m_146870_();
        }
    }
}
