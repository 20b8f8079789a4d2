/*
 * Tests the client side on the GameTest harness. It checks that every moonsp entity type has a
 * renderer and that a projectile draws with the small void texture. It checks which GUI overlays
 * are hidden while the player is chained, and that a title shows only for its duration. It also
 * checks that a sunrise message reaches the action bar, and that setting Billy's special guidance
 * swaps its model, texture and bone rotations.
 */
package net.dornedor.moonsp;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dornedor.moonsp.accessor.BillySpecialGuidanceAccessor;
import net.dornedor.moonsp.client.TitleOverlayHandler;
import net.dornedor.moonsp.entity.ModEntities;
import net.dornedor.moonsp.entity.custom.ChainsEntity;
import net.dornedor.moonsp.entity.custom.SmallVoidProjectile;
import net.dornedor.moonsp.network.ModNetworking;
import net.dornedor.moonsp.network.SunriseMessage;
import net.mcreator.nomoon.entity.BillyEntity;
import net.mcreator.nomoon.entity.model.BillyModel;
import net.mcreator.nomoon.init.NoMoonModEntities;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.core.animation.AnimationState;

class ClientTest extends GameTest {
    /**
     * Returns true when a handler cancels the overlay's Pre event, which these tests treat as the
     * overlay being hidden.
     */
    private static boolean hidden(NamedGuiOverlay overlay) {
        return MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(overlay, new GuiGraphics()));
    }

    /** One frame of the title overlay: the overlay's Pre, then its Post. */
    static GuiGraphics title() {
        GuiGraphics gfx = new GuiGraphics();
        // Pre and Post are posted on the same GuiGraphics, so text drawn in either phase shows up
        // in the returned texts.
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(VanillaGuiOverlay.TITLE_TEXT.type(), gfx));
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(VanillaGuiOverlay.TITLE_TEXT.type(), gfx));
        return gfx;
    }

    @Test
    void clientSetup() {
        var renderers = Minecraft.m_91087_().m_91290_().renderers();
        // Only entity types in the moonsp namespace are checked; each key is used as the failure
        // message.
        ForgeRegistries.ENTITY_TYPES.getKeys().stream().filter(k -> k.m_135827_().equals("moonsp"))
                .forEach(k -> assertNotNull(renderers.get(ForgeRegistries.ENTITY_TYPES.getValue(k)), k.toString()));

        // A flying projectile is drawn with the small void's model and texture.
        SmallVoidProjectile projectile = new SmallVoidProjectile(ModEntities.SMALL_VOID_PROJECTILE.get(), level, player);
        @SuppressWarnings("unchecked")
        EntityRenderer<SmallVoidProjectile> renderer = (EntityRenderer<SmallVoidProjectile>) Minecraft.m_91087_().m_91290_().m_114382_(projectile);
        MultiBufferSource.Recorder buffer = new MultiBufferSource.Recorder();
        // The projectile is drawn with zero yaw and zero partial ticks into a recorder, so the
        // texture and cubes of its draws can be read back.
        renderer.m_7392_(projectile, 0, 0, new PoseStack(), buffer, 15);
        assertEquals(new ResourceLocation("moonsp", "textures/entity/small_void.png"), buffer.draws.get(0).type().texture());
        assertFalse(buffer.draws.get(0).cubes().isEmpty());
    }

    @Test
    void clientOverlays() {
        // A HUD from another namespace: it is shown at first and hidden only once the player rides
        // the chains.
        NamedGuiOverlay mountHud = new NamedGuiOverlay(new ResourceLocation("somemod", "mount_speed"));
        assertFalse(hidden(mountHud));
        ChainsEntity chains = ModEntities.CHAINS.get().m_20615_(level);
        level.m_7967_(chains);
        player.m_7998_(chains, true);
        assertTrue(hidden(mountHud));
        // While the player is chained, the record overlay is hidden but the hotbar is not.
        assertTrue(hidden(VanillaGuiOverlay.RECORD_OVERLAY.type()));
        assertFalse(hidden(VanillaGuiOverlay.HOTBAR.type()));

        // The title is drawn once a frame.
        TitleOverlayHandler.showTitle(5, 50, 5, "A new prisoner?");
        // The three times add up to 60 ticks: after one tick a single text is drawn, and 60 ticks
        // later none is.
        tick(1);
        GuiGraphics gfx = title();
        assertEquals(1, gfx.texts.size());
        assertEquals("A new prisoner?", gfx.texts.get(0).text().getString());
        tick(60);
        assertTrue(title().texts.isEmpty());

        // The message reaches the test player at once, so its text can be read from actionBar
        // right away.
        ModNetworking.sendTo(player, new SunriseMessage("hello"));
        assertEquals("hello", text(player.actionBar));
    }

    @Test
    void billyModelSwap() {
        BillyEntity billy = NoMoonModEntities.BILLY.get().m_20615_(level);
        BillyModel model = new BillyModel();
        ResourceLocation original = model.getModelResource(billy);
        ((BillySpecialGuidanceAccessor) billy).moonsp$setSpecialGuidance(1);
        // Special guidance 1 switches both the model and the texture to the sisyphus resources.
        assertNotEquals(original, model.getModelResource(billy));
        assertEquals(new ResourceLocation("moonsp", "geo/sisyphus.geo.json"), model.getModelResource(billy));
        assertEquals(new ResourceLocation("moonsp", "textures/entity/sisyphus.png"), model.getTextureResource(billy));

        AnimationState<BillyEntity> state = new AnimationState<>(billy, 0, 0, 0, false);
        // Pitch is set to 30 and head yaw to 40.
        billy.m_146926_(30.0F);
        billy.f_20885_ = 40.0F;
        model.handleAnimations(billy, 1, state);
        var bones = model.getAnimationProcessor();
        // Expected values in radians: the Head's x rotation is the negated pitch, the Body's y
        // rotation is 10 degrees, and the arms point out symmetrically by at least 0.05.
        assertEquals(-30.0F * (float) Math.PI / 180F, bones.getBone("Head").getRotX(), 1e-6);
        assertEquals(10.0F * (float) Math.PI / 180F, bones.getBone("Body").getRotY(), 1e-6);
        assertEquals(-bones.getBone("RightArm").getRotZ(), bones.getBone("LeftArm").getRotZ(), 1e-6);
        assertTrue(bones.getBone("RightArm").getRotZ() >= 0.05F);
    }
}
