/*
 * Defines a tamable animal that only its owner can interact with or damage, matched by comparing
 * the player's ID with the stored owner ID. On each update it compares a distance value against
 * TELEPORT_DISTANCE_SQR and moves to the owner's coordinates when that limit is exceeded. While a
 * living passenger is present, the rider's facing and input replace the normal movement input,
 * scaled from the speed attribute. Breeding yields no offspring, and createAttributes supplies the
 * base stats that ModEventBusEvents registers.
 */
package net.dornedor.moonsp.entity.custom;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class VoidMobileEntity extends TamableAnimal {
    private static final double TELEPORT_DISTANCE = 100.0D;
    /**
     * Squared so it can be compared with a squared distance without a square root: 100 × 100 =
     * 10000.
     */
    private static final double TELEPORT_DISTANCE_SQR = TELEPORT_DISTANCE * TELEPORT_DISTANCE;

    public VoidMobileEntity(EntityType<? extends TamableAnimal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.m_274367_(2.5f);

        this.m_21530_();
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 16.0f));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        LivingEntity owner = this.m_269323_();
        // Without an owner there is nothing to follow, so the rest of the update is skipped.
        if (owner == null) return;

        // Teleport to the owner when it gets too far away
        if (!this.m_9236_().f_46443_ && this.m_20280_(owner) > TELEPORT_DISTANCE_SQR) {
            this.m_6021_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
            this.m_21573_().m_26573_();
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Only when m_21824_() holds and this player's ID equals the owner ID does this branch
        // run; every other player falls through to the parent handler at the end.
        if (this.m_21824_() && player.m_20148_().equals(this.m_21805_())) {
            // Mounting is skipped where f_46443_ is true or when m_6144_() is true for the player,
            // but the owner branch still returns a result, so the owner never reaches the parent
            // handler.
            if (!this.m_9236_().f_46443_ && !player.m_6144_()) {
                player.m_20329_(this);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public void m_7023_(Vec3 dir) {
        // Only the first passenger steers; with none, passenger is null and the instanceof test
        // below fails, sending the input to the else branch.
        Entity passenger = this.m_20197_().isEmpty() ? null : this.m_20197_().get(0);
        if (this.m_20160_() && passenger instanceof LivingEntity rider) {
            this.m_146922_(rider.m_146908_());
            this.f_19859_ = this.m_146908_();
            // Pitch is half the rider's, so a rider at 40 gives 20.
            this.m_146926_(rider.m_146909_() * 0.5f);
            this.m_19915_(this.m_146908_(), this.m_146909_());
            this.f_20883_ = rider.m_146908_();
            this.f_20885_ = rider.m_146908_();

            if (this.m_21573_() != null) this.m_21573_().m_26573_();
            // Passing null to m_6710_ drops any target, the same call WD69420Entity uses to set
            // the nearest player as its target.
            this.m_6710_(null);

            // 1.2× speed
            float speedAttr = (float)this.m_21133_(Attributes.f_22279_);
            // With the 0.35 speed from createAttributes this gives 0.42.
            this.m_7910_(speedAttr * 1.2f);

            float fwd = rider.f_20902_;
            float side = rider.f_20900_;
            // Zero or negative forward input is cut to a quarter, so a rider reversing at -1 moves
            // at -0.25 while forward input is untouched.
            if (fwd <= 0) fwd *= 0.25f;

            super.m_7023_(new Vec3(side, 0, fwd));
        } else {
            super.m_7023_(dir);
        }
    }

    @Override
    public double m_6048_() {
        // Half of m_20206_(), so a value of 2.0 gives an offset of 1.0.
        return this.m_20206_() * 0.5D;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Only the owner can damage this entity
        Entity attacker = source.m_7639_();
        // Non-player sources, sources with no attacker and players other than the owner all return
        // false, so this override applies no damage for them.
        if (attacker instanceof Player player && player.m_20148_().equals(this.m_21805_())) {
            return super.m_6469_(source, amount);
        }
        return false;
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        // Returning null means no offspring is produced from a pairing.
        return null;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Health 1000 and the other values here are built and registered by ModEventBusEvents.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22276_, 1000)
                .m_22268_(Attributes.f_22284_, 0.0)
                .m_22268_(Attributes.f_22281_, 20.0)
                .m_22268_(Attributes.f_22277_, 64.0)
                .m_22268_(Attributes.f_22278_, 1.0);
    }
}
