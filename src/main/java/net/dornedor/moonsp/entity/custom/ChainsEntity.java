/*
 * Holds the nearest living entity in place. m_8119_ runs each tick and, where f_46443_ is false,
 * searches from its second tick onward until lockedTarget is set, then calls maintainLock while
 * that target passes m_6084_. A ServerPlayer target is mounted with m_7998_ and passed to
 * FreezeManager.freeze on every tick. Other targets have Vec3.f_82478_ passed to m_20256_. The
 * active flag is shared by all of these paths. cleanupPassengers clears it on death or removal,
 * which halts the tick logic and new riders, and it queues work that dismounts and unfreezes the
 * riders.
 */
package net.dornedor.moonsp.entity.custom;

import java.util.List;

import javax.annotation.Nullable;

import net.dornedor.moonsp.MoonSP;
import net.dornedor.moonsp.entity.client.FreezeManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ChainsEntity extends Monster {

    public ChainsEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    /**
     * Started through m_216977_ with f_19797_ only while m_216984_ is false, so it begins once.
     * This happens before the f_46443_ check, so it runs on both sides.
     */
    public final AnimationState spinAnimationState = new AnimationState();

    /**
     * Null until a search succeeds. After that, while active, it is never replaced, even if the
     * target later fails m_6084_. In that case maintainLock simply stops being called.
     */
    @Nullable
    private LivingEntity lockedTarget;

    // ─── Tunables ─────────────────────────────────────────────────────
    private static final double LOCK_RANGE    = 8.0;
    // ──────────────────────────────────────────────────────────────────

    private int ticksAlive        = 0;
    /**
     * Cleared only in cleanupPassengers and never set back to true, so stopping is permanent.
     */
    private boolean active        = true;

    @Override
    public void m_8119_() {
        super.m_8119_();

        // When inactive, nothing below runs, including the animation start and the motion reset.
        if (!active) return;

        this.m_20256_(Vec3.f_82478_);

        if (!spinAnimationState.m_216984_())
            spinAnimationState.m_216977_(this.f_19797_);

        if (this.m_9236_().f_46443_) return;

        // Counted only where f_46443_ is false. The first tick makes it 1 and skips the search.
        // From the second tick (value 2), the search repeats every tick until something is found.
        ticksAlive++;

        // Lock onto target after first tick
        if (lockedTarget == null && ticksAlive > 1) {
            findAndLockTarget();
        }

        // Freeze locked target
        if (lockedTarget != null && lockedTarget.m_6084_()) {
            maintainLock();
        }
    }

    private void findAndLockTarget() {
        if (!active) return;
        if (!(this.m_9236_() instanceof ServerLevel)) return;

        // Skips this entity and every ChainsEntity, so two chains never lock onto each other.
        // Candidates must also pass m_6084_.
        List<LivingEntity> targets = this.m_9236_().m_6443_(
                LivingEntity.class,
                this.m_20191_().m_82400_(LOCK_RANGE),
                e -> e.m_6084_() && e != this
                        && !(e instanceof ChainsEntity));

        if (targets.isEmpty()) return;

        // Linear scan for the smallest m_20280_ value. Only a strictly smaller value replaces the
        // current pick, so ties keep the earlier entry. For example, values 9, 4, 4 select the
        // second entity.
        LivingEntity nearest = targets.get(0);
        double nearestDist   = this.m_20280_(nearest);

        for (LivingEntity e : targets) {
            double d = this.m_20280_(e);
            if (d < nearestDist) {
                nearestDist = d;
                nearest     = e;
            }
        }

        lockedTarget = nearest;

        // Only players are mounted and frozen here. Any target, player or not, is handled by
        // maintainLock in the same tick, because m_8119_ checks lockedTarget right after this
        // returns.
        if (nearest instanceof ServerPlayer sp) {
            sp.m_7998_(this, true);
            FreezeManager.freeze(sp, this);
        }
    }

    private void maintainLock() {
        if (!active || lockedTarget == null) return;

        // Players are passed to FreezeManager.freeze again every tick, not once. Non-players get
        // Vec3.f_82478_ through m_20256_ each tick instead.
        if (lockedTarget instanceof ServerPlayer sp) {
            FreezeManager.freeze(sp, this);
        } else {
            lockedTarget.m_20256_(Vec3.f_82478_);
        }
    }

    /**
     * Sets active to false at once, but queues the release of riders through queueServerWork with
     * 10. The queued work returns early when f_46443_ is true. It can be reached from m_142687_,
     * m_6667_ and onRemovedFromWorld, so several releases may be queued; later runs find the
     * m_20197_ list already emptied. lockedTarget is cleared only when at least one rider exists.
     */
    private void cleanupPassengers() {
        active       = false;
        MoonSP.ServerWorkHandler.queueServerWork(10, () -> {
        if (this.m_9236_().f_46443_) return;
        for (Entity passenger : this.m_20197_()) {
            lockedTarget = null;
            passenger.m_8127_();
            passenger.m_20256_(Vec3.f_82478_);
            if (passenger instanceof ServerPlayer sp) {
                FreezeManager.unfreeze(sp);
                // After unfreezing, the player's own m_20185_, m_20186_, m_20189_, m_146908_ and
                // m_146909_ values are sent through f_8906_.m_9774_.
                sp.f_8906_.m_9774_(sp.m_20185_(), sp.m_20186_(), sp.m_20189_(),
                        sp.m_146908_(), sp.m_146909_());
            }
        }
        });
    }

    @Override
    protected boolean m_7310_(Entity passenger) {
        // Returns true only while active and m_20197_ is empty, so a second rider is refused.
        return active && this.m_20197_().isEmpty();
    }

    @Override
    protected void m_19956_(Entity passenger, Entity.MoveFunction move) {
        // Passes this entity's exact position to the move function, with no offset added.
        Vec3 pos = this.m_20182_();
        move.m_20372_(passenger, pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public boolean shouldRiderSit() {
        return false;
    }

    public boolean canRiderInteract() {
        return false;
    }

    public double m_6048_() {
        return 0.0;
    }

    public boolean m_20152_() {
        return false;
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        cleanupPassengers();
        super.m_142687_(reason);
    }

    @Override
    public void m_6667_(DamageSource source) {
        cleanupPassengers();
        super.m_6667_(source);
    }

    @Override
    public void onRemovedFromWorld() {
        // Third entry point into cleanupPassengers, called before the super call just as in
        // m_142687_ and m_6667_.
        cleanupPassengers();
        super.onRemovedFromWorld();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22279_, 0.0)
                .m_22268_(Attributes.f_22276_, 0.0)
                .m_22268_(Attributes.f_22278_, 100.0)
                .m_22268_(Attributes.f_22277_, 0.0);
    }

    public boolean m_6094_() {
        return false;
    }

    public boolean m_20068_() {
        return true;
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_6097_() {
        return false;
    }

    protected void m_7324_(Entity entity) {}

    protected void m_6138_() {}
}
