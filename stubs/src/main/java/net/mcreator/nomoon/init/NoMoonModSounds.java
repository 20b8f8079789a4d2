// Stand-in for no_moon's NoMoonModSounds: only what moonsp calls.
package net.mcreator.nomoon.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NoMoonModSounds {
    public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "no_moon");
    public static final RegistryObject<SoundEvent> HELL_IS_ON_ITS_WAY = sound("hell_is_on_its_way");
    public static final RegistryObject<SoundEvent> GLITCH_1 = sound("glitch_1");
    public static final RegistryObject<SoundEvent> GLITCH_2 = sound("glitch_2");

    private static RegistryObject<SoundEvent> sound(String name) {
        return REGISTRY.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("no_moon", name)));
    }
}
