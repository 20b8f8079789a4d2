// Stand-in for Forge's FMLJavaModLoadingContext: only what moonsp calls.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext extends ModLoadingContext {
    public FMLJavaModLoadingContext(String modId) { super(modId); }

    public static FMLJavaModLoadingContext get() { return (FMLJavaModLoadingContext) ModLoadingContext.get(); }

    public IEventBus getModEventBus() { return modBus(); }
}
