// Stand-in for Minecraft's LivingEntity: only what moonsp calls; health, effects, hands and travel are plain fields.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    public float f_20883_, f_20885_;
    public float f_20900_, f_20902_;
    private final AttributeSupplier attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new HashMap<>();
    private float health;
    private float speed;
    private boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.SUPPLIERS.get(type);
        this.health = m_21233_();
    }

    @Override protected void m_8097_() {}
    @Override public void m_7380_(CompoundTag tag) { tag.putDouble("Health", health); }
    @Override public void m_7378_(CompoundTag tag) { if (tag.m_128441_("Health")) health = (float) tag.getDouble("Health"); }

    public double m_21133_(Attribute attribute) { return attributes.getValue(attribute); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }
    public boolean m_21224_() { return health <= 0.0F; }
    @Override public boolean m_6084_() { return super.m_6084_() && !m_21224_(); }

    /** Hurting posts LivingHurtEvent, and at 0 health LivingDeathEvent, before the entity dies, as Forge does. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_20147_() || m_213877_() || dead) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        // Unlike the game, no armor, absorption or hurt cooldown cuts the amount; it comes
        // straight off health.
        m_21153_(health - hurt.getAmount());
        if (m_21224_() && !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) m_6667_(source);
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (dead) return;
        dead = true;
        // The game keeps a dead mob for its death animation, twenty ticks, before removing it;
        // this stub removes it at once.
        if (!(this instanceof net.minecraft.world.entity.player.Player)) m_142687_(RemovalReason.KILLED);
    }

    /**
     * Replaces any effect of the same kind, where the game merges the two and can refuse one.
     */
    public boolean m_7292_(MobEffectInstance effect) { effects.put(effect.m_19544_(), effect); return true; }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }

    public ItemStack m_21120_(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.f_41583_); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }

    public float m_6113_() { return speed; }
    public void m_7910_(float speed) { this.speed = speed; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        effects.values().removeIf(e -> !e.tick());
        m_8107_();
    }

    /** Riders are carried by their vehicle; everyone else travels by its own input. */
    public void m_8107_() {
        if (m_20202_() == null) m_7023_(new Vec3(f_20900_, 0, f_20902_));
    }

    /** Turns the input by the body's yaw, scales it by the speed and moves; no collisions. */
    public void m_7023_(Vec3 input) {
        double len = input.lengthSqr();
        if (len < 1.0E-7) return;
        Vec3 v = (len > 1.0 ? input.normalize() : input).scale(m_6113_());
        double sin = Math.sin(m_146908_() * Math.PI / 180.0), cos = Math.cos(m_146908_() * Math.PI / 180.0);
        Vec3 motion = new Vec3(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin);
        // Unlike the game's travel, no gravity or drag is applied here either.
        m_20256_(motion);
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
    }
}
