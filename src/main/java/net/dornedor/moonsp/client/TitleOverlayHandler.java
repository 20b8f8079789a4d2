/*
 * Shows a red, shaking, enlarged title on the client for a set number of ticks. showTitle stores
 * the text and phase lengths and loads a countdown with their sum, the client tick handler lowers
 * it by one at the end of each tick, and the overlay handler turns the remaining count into an
 * alpha each frame and draws the text after the vanilla title overlay. All state is static, so a
 * new showTitle call replaces any title still showing.
 */
package net.dornedor.moonsp.client;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "moonsp", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class TitleOverlayHandler {
    /**
     * Ticks left for the current title, counting down from fadeIn + stay + fadeOut; at zero
     * nothing is drawn.
     */
    private static int titleTimer = 0;
    private static int titleFadeIn = 0;
    private static int titleStay = 0;
    private static int titleFadeOut = 0;
    private static Component titleText = Component.m_237113_("");
    private static Component subtitleText = Component.m_237113_("");

    private static final Random random = new Random();

    public static void showTitle(int fadeIn, int stay, int fadeOut, Component text) {
        titleText = text;
        titleFadeIn = fadeIn;
        titleStay = stay;
        titleFadeOut = fadeOut;
        titleTimer = fadeIn + stay + fadeOut;
    }

    public static void showTitle(int fadeIn, int stay, int fadeOut, String text) {
        showTitle(fadeIn, stay, fadeOut, Component.m_237113_(text));
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        if (titleTimer > 0) {
            titleTimer--;
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        // Runs only after an overlay is drawn, so the title is drawn once a frame.
        if (event.getOverlay() != VanillaGuiOverlay.TITLE_TEXT.type()) return;
        if (titleTimer <= 0) return;

        Minecraft mc = Minecraft.m_91087_();
        GuiGraphics guiGraphics = event.getGuiGraphics();

        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();
        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;

        // Fade alpha
        float alpha = 1.0f;
        // A remaining count above stay + fadeOut is the fade-in phase: with 10, 40 and 20, timer
        // 70 gives alpha 0 and timer 65 gives (10 - 5) / 10 = 0.5. A zero fadeIn or fadeOut never
        // reaches its division, because the timer cannot exceed the sum and is above zero here.
        if (titleTimer > titleStay + titleFadeOut) {
            alpha = (float)(titleFadeIn - (titleTimer - titleStay - titleFadeOut)) / titleFadeIn;
        } else if (titleTimer < titleFadeOut) {
            alpha = (float)titleTimer / titleFadeOut;
        }
        // The font draws an alpha byte under 4 as opaque, so a title that faint is not drawn.
        if ((int)(alpha * 255) < 4) return;

        // Shake offset
        int offsetX = random.nextInt(5) - 2;
        // New offsets are drawn each frame, so the title jitters by up to two pixels sideways and
        // one up or down.
        int offsetY = random.nextInt(3) - 1;

        float scale = 1.3f;
        // The coordinates are divided by the scale because the pose is scaled, so the text still
        // lands at centre plus offset. Popping the pose afterwards keeps the scale out of later
        // overlays.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(scale, scale, 1.0f);

        // Alpha goes in the top byte with pure red below it, so alpha 0.5 gives 127 << 24 |
        // 0xFF0000.
        int color = (int)(alpha * 255) << 24 | 0xFF0000;

        guiGraphics.m_280653_(mc.f_91062_, titleText,
                (int)((centerX + offsetX) / scale),
                (int)((centerY + offsetY) / scale),
                color);

        guiGraphics.m_280168_().m_85849_();
    }
}
