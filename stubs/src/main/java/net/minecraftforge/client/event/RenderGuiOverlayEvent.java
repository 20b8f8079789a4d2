// Stand-in for Forge's RenderGuiOverlayEvent: only what moonsp uses.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {
    private final NamedGuiOverlay overlay;
    private final GuiGraphics guiGraphics;

    protected RenderGuiOverlayEvent(NamedGuiOverlay overlay, GuiGraphics guiGraphics) {
        this.overlay = overlay;
        this.guiGraphics = guiGraphics;
    }

    public NamedGuiOverlay getOverlay() { return overlay; }

    public GuiGraphics getGuiGraphics() { return guiGraphics; }

    @Cancelable
    public static class Pre extends RenderGuiOverlayEvent {
        public Pre(NamedGuiOverlay overlay, GuiGraphics guiGraphics) { super(overlay, guiGraphics); }
    }

    public static class Post extends RenderGuiOverlayEvent {
        public Post(NamedGuiOverlay overlay, GuiGraphics guiGraphics) { super(overlay, guiGraphics); }
    }
}
