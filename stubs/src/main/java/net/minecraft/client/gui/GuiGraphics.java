// Stand-in for Minecraft's GuiGraphics: only what moonsp calls; draws nothing, records each blit and centred string.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height, float[] shaderColor) {}
    public record Text(Component text, int x, int y, int color, float scale) {}

    public final List<Blit> blits = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blits.add(new Blit(texture, x, y, u, v, width, height, RenderSystem.shaderColor.clone()));
    }

    /**
     * The game draws text centred on x, shifting it left by half its width, and applies the whole
     * pose; this stub stores x unchanged and keeps only the pose's x scale.
     */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        texts.add(new Text(text, x, y, color, pose.scale()[0]));
    }
}
