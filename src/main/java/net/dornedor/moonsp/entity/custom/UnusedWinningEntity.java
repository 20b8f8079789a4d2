/*
 * A slow monster whose hitbox height comes from the synced integer MOVEMENT_MODE. setMovementMode
 * writes the value and calls m_6210_. m_7350_ calls m_6210_ again whenever that key arrives, so
 * both sides rebuild the hitbox from m_6972_ with the same mode. Its only goals are FloatGoal and
 * a LookAtPlayerGoal reaching 12.0f.
 */
package net.dornedor.moonsp.entity.custom;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class UnusedWinningEntity extends Monster {

    /**
     * Uses EntityDataSerializers.f_135028_ as an int-valued accessor registered to this class. Its
     * starting value is set in m_8097_.
     */
    private static final EntityDataAccessor<Integer> MOVEMENT_MODE =
            SynchedEntityData.m_135353_(UnusedWinningEntity.class, EntityDataSerializers.f_135028_);

    // The movement mode selects the hitbox height (0 is the default, 3.9 blocks tall)

    private boolean canBreakDoors = false;

    public UnusedWinningEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 12.0f));
    }

    public boolean canBreakDoors() { return canBreakDoors; }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defined after super.m_8097_(), with 0 as the starting mode, which m_6972_ maps to 3.9f.
        this.f_19804_.m_135372_(MOVEMENT_MODE, 0);
    }

    /**
     * Accepts any int, and values other than 1, 2 or 3 fall back to the default height. Example:
     * setMovementMode(2) stores 2, then m_6210_ runs and m_6972_ returns width 1.0f with height
     * 1.9f.
     */
    public void setMovementMode(int mode) {
        this.f_19804_.m_135381_(MOVEMENT_MODE, mode);
        this.m_6210_();
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        // A client learns the new mode by sync, so it recomputes the dimensions here too.
        if (MOVEMENT_MODE.equals(key)) this.m_6210_();
        // super still runs for every key, including MOVEMENT_MODE.
        super.m_7350_(key);
    }

    public int getMovementMode() {
        return this.f_19804_.m_135370_(MOVEMENT_MODE);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22279_, 0.12)
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22277_, 40.0)
                .m_22268_(Attributes.f_22282_, 0.5);
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        float width = 1.0f;
        // The pose argument is ignored and width stays 1.0f. Each mode from 1 to 3 lowers the
        // height by 1.0f from the default 3.9f, so mode 3 gives 0.9f. A negative mode or any mode
        // above 3 also gives 3.9f.
        float height = switch (getMovementMode()) {
            case 1 -> 2.9f;
            case 2 -> 1.9f;
            case 3 -> 0.9f;
            default -> 3.9f;
        };
        return EntityDimensions.m_20395_(width, height);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Only forwards to super.
        return super.m_6469_(source, amount);
    }
}
