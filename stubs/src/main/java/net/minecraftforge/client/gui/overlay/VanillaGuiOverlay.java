// Stand-in for Forge's VanillaGuiOverlay: id() and type() are single instances, as moonsp compares them with ==.
package net.minecraftforge.client.gui.overlay;

import java.util.Locale;
import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    HOTBAR, JUMP_BAR, EXPERIENCE_BAR, PLAYER_HEALTH, FOOD_LEVEL, MOUNT_HEALTH, RECORD_OVERLAY, TITLE_TEXT, CHAT_PANEL;

    private final ResourceLocation id = new ResourceLocation("minecraft", name().toLowerCase(Locale.ROOT));
    private final NamedGuiOverlay type = new NamedGuiOverlay(id);

    public ResourceLocation id() { return id; }

    public NamedGuiOverlay type() { return type; }
}
