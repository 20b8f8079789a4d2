package net.dornedor.moonsp.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only listener on the Forge bus; while zero-survival mode is on it replaces the vanilla
 * heart row with ten purple pulsing containers.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientZeroSurvivalHandler {

    private static final Minecraft mc = Minecraft.m_91087_();
    private static final Random RAND = new Random();

    private static boolean zeroSurvivalActive = false;
    private static boolean active = false;
    private static int effectTicks = 0;

    private static final ResourceLocation ICONS =
            new ResourceLocation("minecraft", "textures/gui/icons.png");

    /**
     * Turning the mode on always restarts the effect with a fresh 60-tick count, and turning it
     * off zeroes it, so calling with the same state twice resets the counter.
     */
    public static void setZeroSurvivalActive(boolean state) {
        zeroSurvivalActive = state;
        if (state) {
            start();
        } else {
            stop();
        }
    }

    //Your effect start/stop
    public static void start() {
        active = true;
        effectTicks = 60;
    }

    public static void stop() {
        active = false;
        effectTicks = 0;
    }

    /**
     * Intercepts the Player Health overlay so we can draw
     * the empty border as usual, but apply a “purple & glowing”
     * tint to the hearts themselves.
     */
    @SubscribeEvent
    public static void onRenderHealthOverlay(RenderGuiOverlayEvent.Pre event) {
        if (!zeroSurvivalActive) return;
        // Every other overlay is left alone, so only the health row is replaced.
        if (event.getOverlay().id() != VanillaGuiOverlay.PLAYER_HEALTH.id()) return;

        // If player is missing (in menu), skip
        if (mc.f_91074_ == null) return;

        // Cancel vanilla heart rendering
        event.setCanceled(true);

        // Everything below draws in place of the vanilla hearts, so actual health is never shown
        // while the mode is on.
        GuiGraphics gfx = event.getGuiGraphics();

        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        // Heart spacing from vanilla
        int xStart = screenWidth / 2 - 91;
        int y = screenHeight - 39; // Standard vanilla top-left

        // We'll replicate the 10-heart logic
        for (int i = 0; i < 10; i++) {
            // 1) Draw the “empty” heart background
            // u=16,v=0 is the "container" in icons.png
            gfx.m_280218_(ICONS, xStart + i * 8, y, 16, 0, 9, 9);
        }

        // 2) Purple & glowing overlay
        RenderSystem.enableBlend();
        // Blending must be on before the tinted pass so the alpha set below shows the container
        // beneath it instead of replacing it.
        RenderSystem.defaultBlendFunc();

        // Let's pick a purple color, e.g. (0.6, 0.2, 0.7)
        // We'll apply a pulsing effect based on world tick time
        double time = (mc.f_91073_ != null ? mc.f_91073_.m_46467_() : 0) + mc.m_91296_();
        // Then fill hearts
        for (int i = 0; i < 10; i++) {
            // 2a) Base alpha for rhythmic glow
            float alpha = 0.3f + 0.7f * (float)((Math.sin(time * 0.45 + i * 0.7) + 1) * 0.5);

            // 2b) Faster pulse modulating the glow
            float heartbeat = 0.85f + 0.15f * (float)Math.sin(time * 1.7 + i);

            // alpha * heartbeat tops out near 1.0 * 1.0, and the min keeps it within range.
            RenderSystem.setShaderColor(
                    0.6f, // R: purple
                    0.2f, // G: purple
                    0.7f, // B: purple
                    Math.min(1.0f, alpha * heartbeat)
            );

            // Draw the tinted container sprite over the background
            gfx.m_280218_(ICONS, xStart + i * 8, y, 16, 0, 9, 9);
        }

        // Reset color
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        // Shader colour and blend are global state; without this reset every later overlay would
        // be drawn purple and translucent.
        RenderSystem.disableBlend();
    }
}
