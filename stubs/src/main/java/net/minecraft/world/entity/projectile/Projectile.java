// Stand-in for Minecraft's Projectile: an owner, a throw, and a hit.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    @Nullable public Entity m_19749_() { return owner; }
    public void m_5602_(@Nullable Entity owner) { this.owner = owner; }

    /**
     * Saves and loads nothing, so the owner is lost; the game keeps the owner's id.
     */
    @Override public void m_7380_(CompoundTag tag) {}
    @Override public void m_7378_(CompoundTag tag) {}

    /** Aims along the shooter's rotation at the given speed, with a little spread, and adds the shooter's own motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double rx = xRot * Math.PI / 180.0, ry = yRot * Math.PI / 180.0;
        Vec3 dir = new Vec3(-Math.sin(ry) * Math.cos(rx), -Math.sin(rx + roll * Math.PI / 180.0), Math.cos(ry) * Math.cos(rx)).normalize();
        Vec3 spread = new Vec3(f_19796_.nextGaussian(), f_19796_.nextGaussian(), f_19796_.nextGaussian()).scale(0.0075 * inaccuracy);
        Vec3 shooterMotion = shooter.m_20184_();
        m_20256_(dir.add(spread).scale(velocity).add(new Vec3(shooterMotion.f_82479_, shooter.m_20096_() ? 0.0 : shooterMotion.f_82480_, shooterMotion.f_82481_)));
        m_19915_(yRot, xRot);
    }

    /**
     * Empty here; the game's hit passes entity and block hits to their own handlers.
     */
    protected void m_6532_(HitResult result) {}
}
