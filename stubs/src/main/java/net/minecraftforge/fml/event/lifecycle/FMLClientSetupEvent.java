// Stand-in for Forge's FMLClientSetupEvent: only what moonsp uses.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {}
