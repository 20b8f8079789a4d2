// Stand-in for Minecraft's MobEffects: only the effects moonsp gives.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect("minecraft:slowness");
    // The stand-in's own labels for the two effects ErrorCode gives.
    public static final MobEffect f_19615_ = new MobEffect("minecraft:wither");
    public static final MobEffect f_19612_ = new MobEffect("minecraft:blindness");

    private MobEffects() {}
}
