// Stand-in for Minecraft's SoundEvents: only the two vanilla events moonsp plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    // Which vanilla sounds these are does not matter here; the names are the stand-in's own labels.
    public static final SoundEvent f_12513_ = SoundEvent.m_262824_(new ResourceLocation("item.totem.use"));
    public static final SoundEvent f_11672_ = SoundEvent.m_262824_(new ResourceLocation("entity.evoker.cast_spell"));

    private SoundEvents() {}
}
