// Stand-in for Minecraft's MobEffectInstance: only what moonsp calls, plus the host's tick.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int amplifier;
    private int duration;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }

    /**
     * ambient and visible are dropped here; Minecraft keeps both on the instance.
     */
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** getEffect */
    public MobEffect m_19544_() { return effect; }

    /** getDuration */
    public int m_19557_() { return duration; }

    /** One tick off the duration; false once it has run out. */
    public boolean tick() { return --duration > 0; }

    @Override public String toString() { return effect + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
