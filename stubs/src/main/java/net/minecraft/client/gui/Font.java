// Stand-in for Minecraft's Font: moonsp only hands it to GuiGraphics.
package net.minecraft.client.gui;

public class Font {
}
