// Stand-in for Forge's RenderLevelStageEvent: moonsp only subscribes to it.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {}
