/*
 * A tamable melee companion that both projectile classes create and bind to the throwing player.
 * Its goals float, attack through FastMeleeAttackGoal and look at players. It picks targets from
 * the owner's fights first, then any Monster. Every m_8107_ where f_46443_ is false, it moves to
 * the owner's coordinates once the m_20280_ value exceeds TELEPORT_DISTANCE_SQR. m_6469_ passes
 * damage on only from the owner, and m_142606_ returns null, so it has no offspring.
 */
package net.dornedor.moonsp.entity.custom;

import javax.annotation.Nullable;

import net.dornedor.moonsp.entity.ai.goal.FastMeleeAttackGoal;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SmallVoidEntity extends TamableAnimal {

    // ── Tunable variables ─────────────────────────────────────────────────────
    private static final double TELEPORT_DISTANCE = 100.0;
    // ─────────────────────────────────────────────────────────────────────────

    private static final double TELEPORT_DISTANCE_SQR = TELEPORT_DISTANCE * TELEPORT_DISTANCE;

    public SmallVoidEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // FastMeleeAttackGoal gets 1.3, true and 5. Smaller numbers come first, so floating
        // outranks attacking, which outranks looking at players.
        this.f_21345_.m_25352_(1, new FastMeleeAttackGoal(this, 1.3, true, 5));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 16.0f));
        // Both owner-driven targeting goals sit ahead of the NearestAttackableTargetGoal for
        // Monster at 3.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Monster.class, true));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        LivingEntity owner = this.m_269323_();
        // With no owner from m_269323_, the distance check is skipped entirely.
        if (owner == null) return;

        // Example: at an m_20280_ value of 10001 it moves to the owner; at exactly 10000 it stays,
        // because the comparison is strict. After moving, m_26573_ is called on m_21573_().
        if (!this.m_9236_().f_46443_ && this.m_20280_(owner) > TELEPORT_DISTANCE_SQR) {
            this.m_6021_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
            this.m_21573_().m_26573_();
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        Entity attacker = source.m_7639_();
        // Passes damage to super only when m_7639_ of the source is a Player whose m_20148_ equals
        // this.m_21805_(). A null attacker, a non-player, or any other player returns false
        // without reaching super.
        if (attacker instanceof Player player && player.m_20148_().equals(this.m_21805_())) {
            return super.m_6469_(source, amount);
        }
        return false;
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        return null;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22276_, 1000)
                .m_22268_(Attributes.f_22284_, 0)
                .m_22268_(Attributes.f_22281_, 20)
                .m_22268_(Attributes.f_22277_, 64.0)
                .m_22268_(Attributes.f_22278_, 1.0);
    }
}
