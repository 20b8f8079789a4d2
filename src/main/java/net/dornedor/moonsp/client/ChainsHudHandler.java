/*
 * While the local player's m_20202_() is a ChainsEntity, cancels the pre-render event for selected
 * GUI overlays so they are not drawn. An overlay is hidden if its id contains mount, equals the
 * vanilla mount-health id or equals the vanilla record-overlay id. Any other overlay, and every
 * overlay when not on chains, draws normally. Errors inside the check are logged, not thrown into
 * rendering.
 */
package net.dornedor.moonsp.client;

import net.dornedor.moonsp.entity.custom.ChainsEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ChainsHudHandler {
    private static final Logger LOGGER = LogManager.getLogger();

    @SubscribeEvent
    public static void onRenderGuiOverlayPre(RenderGuiOverlayEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        
        // Early exit if not in game
        if (mc.f_91074_ == null) return;

        // Only run this logic if the player is riding a ChainsEntity
        if (!(mc.f_91074_.m_20202_() instanceof ChainsEntity)) {
            return;
        }

        try {
            NamedGuiOverlay overlay = event.getOverlay();
            ResourceLocation id = overlay.id();
            if (id != null) {
                // Lowercasing makes the mount match case-insensitive, so an id path such as
                // Mount_Bar also matches.
                String s = id.toString().toLowerCase();
                
                // Block any overlay that looks like mount/vehicle HUD
                boolean containsMount = s.contains("mount");
                boolean isVanillaMountHealth = id.equals(VanillaGuiOverlay.MOUNT_HEALTH.id());
                boolean isVanillaRecordOverlay = false;
                // This inner catch means a failure reading RECORD_OVERLAY only leaves that flag
                // false, and the two mount tests still decide.
                try {
                    // The now-playing text is hidden too while riding chains.
                    isVanillaRecordOverlay = id.equals(VanillaGuiOverlay.RECORD_OVERLAY.id()); 
                } catch (Throwable ignored) {
                }

                if (containsMount || isVanillaMountHealth || isVanillaRecordOverlay) {
                    // Cancel the event to hide it
                    event.setCanceled(true);
                }
            }
        } catch (Throwable t) {
            // Catching Throwable keeps one failing overlay check from breaking the frame; the
            // overlay then draws as usual.
            LOGGER.warn("ChainsHudHandler overlay hook failed", t);
        }
    }
}
