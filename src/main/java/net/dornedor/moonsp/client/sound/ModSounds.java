/*
 * Declares the mod's sound events through one deferred register under the moonsp namespace. Each
 * public field registers a name whose sound id is moonsp:name. Callers such as the scrape sound
 * read the value through get(), which resolves only after the register has gone through
 * registration.
 */
package net.dornedor.moonsp.client.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * This is declared above every field that calls registerSound. Static initialisers run from
     * top to bottom, so moving it below them would leave it null when they run.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "moonsp");

    /**
     * The registered name is also the path of the sound id. It must be unique within this register
     * and use only characters that a ResourceLocation path accepts.
     */
    public static final RegistryObject<SoundEvent> STATUE_SCRAPE = registerSound("statue_scrape");
    public static final RegistryObject<SoundEvent> VOID_YEET = registerSound("void_yeet");
    public static final RegistryObject<SoundEvent> EXPLOSIVE_SCREAM = registerSound("explosive_scream");
    public static final RegistryObject<SoundEvent> THATS_OK = registerSound("thats_ok");
    public static final RegistryObject<SoundEvent> MINOS_INTRO = registerSound("minos_intro");
    public static final RegistryObject<SoundEvent> CRUSH = registerSound("crush");
    public static final RegistryObject<SoundEvent> DIE = registerSound("die");
    public static final RegistryObject<SoundEvent> DIE2 = registerSound("die2");
    public static final RegistryObject<SoundEvent> JUDGEMENT = registerSound("judgement");
    public static final RegistryObject<SoundEvent> PREPARE_THYSELF = registerSound("prepare_thyself");
    public static final RegistryObject<SoundEvent> PREPARE_THYSELF2 = registerSound("prepare_thyself2");
    public static final RegistryObject<SoundEvent> THY_END_IS_NOW = registerSound("thy_end_is_now");
    public static final RegistryObject<SoundEvent> THY_END_IS_NOW2 = registerSound("thy_end_is_now2");
    public static final RegistryObject<SoundEvent> USELESS = registerSound("useless");

    public static final RegistryObject<SoundEvent> HMM = registerSound("hmm");
    public static final RegistryObject<SoundEvent> YESTHATSIT = registerSound("yesthatsit");
    public static final RegistryObject<SoundEvent> YOUCANTESCAPE = registerSound("youcantescape");

    public static final RegistryObject<SoundEvent> ALTAR = registerSound("altar");
    public static final RegistryObject<SoundEvent> TAKETHIS = registerSound("takethis");
    public static final RegistryObject<SoundEvent> CONGRATULATIONS = registerSound("congratulations");
    public static final RegistryObject<SoundEvent> KEEPEMCOMING = registerSound("keepemcoming");
    public static final RegistryObject<SoundEvent> SISYPHUS_INTRO = registerSound("sisyphus_intro");

    public static final RegistryObject<SoundEvent> WAIT = registerSound("wait");

    public static final RegistryObject<SoundEvent> MARKETABLE = registerSound("marketable");


    /**
     * The supplier puts off creating the SoundEvent until registration, and m_262824_ gets the id
     * built from the same name used as the registry key.
     */
    private static RegistryObject<SoundEvent> registerSound(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(
                new ResourceLocation("moonsp", name)
        ));
    }
}
