// Stand-in for Minecraft's Mob: only what moonsp calls; goals are kept, not run (no path-finding).
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector goalSelector = f_21345_;
    public final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        // The game's mob set gives follow range 16, not its default of 32, and adds attack
        // knockback and armor toughness; this one keeps 32 and lacks both.
        return new AttributeSupplier.Builder()
                .m_22268_(Attributes.f_22276_, Attributes.f_22276_.getDefaultValue())
                .m_22268_(Attributes.f_22277_, Attributes.f_22277_.getDefaultValue())
                .m_22268_(Attributes.f_22278_, Attributes.f_22278_.getDefaultValue())
                .m_22268_(Attributes.f_22279_, Attributes.f_22279_.getDefaultValue())
                .m_22268_(Attributes.f_22284_, Attributes.f_22284_.getDefaultValue());
    }

    protected void m_8099_() {}

    /** Host: the game calls this for a mob it spawns; EntityType.m_262496_ does. */
    public void finalizeSpawn(ServerLevel level, MobSpawnType reason) {}

    @Override public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128379_("PersistenceRequired", persistenceRequired); }
    @Override public void m_7378_(CompoundTag tag) { super.m_7378_(tag); persistenceRequired = tag.m_128471_("PersistenceRequired"); }

    public PathNavigation m_21573_() { return navigation; }
    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public void m_21530_() { persistenceRequired = true; }
    public InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
}
