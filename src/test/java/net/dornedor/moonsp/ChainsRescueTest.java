/*
 * Tests chains and the zero-survival rescue on the GameTest server and player. Chains seat a
 * player, keep it seated and still, and let it go a fixed number of ticks after they are removed;
 * non-player entities are held still without being seated. The rescue turns a lethal hit into a
 * tagged, invulnerable state with almost no health. That state then runs a timed script of chat
 * lines, summoned chains and a move to the prison, and clears itself afterwards or when the player
 * logs in.
 */
package net.dornedor.moonsp;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.dornedor.moonsp.entity.ModEntities;
import net.dornedor.moonsp.entity.custom.ChainsEntity;
import net.dornedor.moonsp.entity.custom.SmallVoidEntity;
import net.dornedor.moonsp.network.VisualCrackPacket;
import net.dornedor.moonsp.network.ZeroSurvivalSyncPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

/** The chains that hold an entity, and the zero-survival rescue that uses them. */
class ChainsRescueTest extends GameTest {
    /**
     * The persistent-data flag that marks a rescue in progress; each rescue test first expects it
     * set and later expects it cleared.
     */
    private static final String TAG = "nomoon_zero_survival_used";

    private ChainsEntity chainsAt(Entity near) {
        // The new chains are created in the entity's own level and placed two blocks along x from
        // it.
        ChainsEntity chains = ModEntities.CHAINS.get().m_20615_(near.m_9236_());
        chains.m_6034_(near.m_20185_() + 2, near.m_20186_(), near.m_20189_());
        near.m_9236_().m_7967_(chains);
        return chains;
    }

    private boolean heartsPurple() {
        // Returns true when a handler cancels the health overlay's Pre event; these tests read
        // that as the hearts being drawn purple.
        return MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(VanillaGuiOverlay.PLAYER_HEALTH.type(), new GuiGraphics()));
    }

    private static DamageSource lethal() {
        // A bare generic damage type, so only the amount and the rescue logic decide whether the
        // hit kills.
        return new DamageSource(Holder.m_205709_(new DamageType("generic", 0.0F)));
    }

    /** Sets fail_moon and stage 1, and deals the player a lethal hit. */
    private void rescue() {
        vars().fail_moon = true;
        savedWorld(level, 0, 1);
        // With the rescue in place this call returns false; noRescueWithoutFailMoonOrStageOne
        // shows that the same hit returns true and the player dies when fail_moon is unset.
        assertFalse(player.m_6469_(lethal(), 100.0F));
    }

    private List<Object> packets(Class<?> type) {
        // Only packets of the given class are kept, so counts ignore other traffic to the player.
        return player.packets.stream().filter(type::isInstance).toList();
    }

    @Test
    void chains() {
        ChainsEntity chains = chainsAt(player);
        tick(2);
        assertSame(chains, player.m_20202_());
        // The velocity is set and m_8127_ is called. One tick later the player is back on the
        // chains with zero velocity and f_19864_ set, the state FreezeManager.freeze leaves.
        player.m_20334_(1, 1, 1);
        player.m_8127_();
        tick(1);
        assertSame(chains, player.m_20202_());
        assertEquals(Vec3.f_82478_, player.m_20184_());
        assertTrue(player.f_19864_);

        // After m_146870_ the player stays on the chains for nine more ticks and is off on the
        // tenth, with velocity still zero.
        chains.m_146870_();
        tick(9);
        assertSame(chains, player.m_20202_());
        tick(1);
        assertNull(player.m_20202_());
        assertEquals(Vec3.f_82478_, player.m_20184_());
    }

    @Test
    void chainsHoldOtherEntitiesAndNeverLockChains() {
        // The player is moved far away, so the chains near the small void have no player to take.
        player.m_6034_(500, 64, 500);
        SmallVoidEntity held = ModEntities.SMALL_VOID.get().m_20615_(level);
        level.m_7967_(held);
        // second is placed next to first, so the last two asserts check that m_20160_ stays false
        // for both chains.
        ChainsEntity first = chainsAt(held), second = chainsAt(first);
        tick(2);
        held.m_20334_(1, 0, 1);
        tick(1);
        // The small void is kept still even though it rides nothing.
        assertEquals(Vec3.f_82478_, held.m_20184_());
        assertNull(held.m_20202_());
        assertFalse(first.m_20160_());
        assertFalse(second.m_20160_());
    }

    @Test
    void zeroSurvivalRescue() {
        rescue();
        assertTrue(player.getPersistentData().m_128471_(TAG));
        assertTrue(player.m_20147_());
        // The rescue leaves exactly 0.01 health and a food level of 10.
        assertEquals(0.01F, player.m_21223_());
        assertEquals(10, player.m_36324_().getFoodLevel());
        assertTrue(heartsPurple());
        assertFalse(level.m_45976_(LightningBolt.class, ALL).isEmpty());
        int cracks = packets(VisualCrackPacket.class).size();
        // The number of crack packets may vary between 3 and 5.
        assertTrue(cracks >= 3 && cracks <= 5, "cracks: " + cracks);
        tick(1);
        assertFalse(Minecraft.m_91087_().f_91073_.particles.isEmpty());

        // While tagged: slowed, no horizontal motion, no sprint, and death at 0 health is cancelled.
        player.m_20334_(1, -0.5, 1);
        player.m_6858_(true);
        tick(1);
        assertTrue(player.m_21023_(MobEffects.f_19597_));
        // Horizontal motion is zeroed, but the downward 0.5 is kept.
        assertEquals(new Vec3(0, -0.5, 0), player.m_20184_());
        assertFalse(player.isSprinting());
        player.m_21153_(0);
        // post returns true because the death event is cancelled while the tag is set.
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player, lethal())));
        // Health is restored so the rest of the script runs on a living player.
        player.m_21153_(0.01F);

        // The cracks, 5.5 blocks long at least, last 73 client ticks or more.
        tick(70);
        // The particles are cleared, and after one more tick there must be new ones, so the cracks
        // still emit after 73 ticks.
        Minecraft.m_91087_().f_91073_.particles.clear();
        tick(1);
        assertFalse(Minecraft.m_91087_().f_91073_.particles.isEmpty());
        tick(128);
        assertTrue(text(player.chat).contains("aren't they supposed to be dead by now?"));
        // Ticks run so far since the rescue: 1 + 1 + 70 + 1 + 128 = 201.
        int elapsed = 201;
        ChainsEntity summoned = null;
        // The summoned chains must appear by tick 301; elapsed keeps counting so the next window
        // is also measured from the rescue.
        for (; elapsed <= 301 && summoned == null; elapsed++) {
            tick(1);
            List<ChainsEntity> found = level.m_45976_(ChainsEntity.class, ALL);
            if (!found.isEmpty()) summoned = found.get(0);
        }
        assertNotNull(summoned);
        assertTrue(text(player.chat).contains("here let me fix that"));
        // The move to the prison must follow by tick 401.
        for (; elapsed <= 401 && player.m_9236_() == level; elapsed++) tick(1);
        assertEquals("moonsp:prison", player.m_9236_().m_46472_().m_135782_().toString());
        assertTrue(text(player.chat).contains("I think I lost them"));
        // From the move on, the player stays at the prison's arrival point, riding nothing from
        // the overworld.
        for (int i = 0; i < 200; i++, tick(1)) {
            Entity vehicle = player.m_20202_();
            assertTrue(vehicle == null || vehicle.m_9236_() == player.m_9236_(), "tick " + i);
            assertTrue(player.m_20182_().m_82554_(new Vec3(3, 65, 14)) < 2, "tick " + i + ": " + player.m_20182_());
        }
        assertTrue(text(player.chat).contains("YOU FOOL!"));
        assertTrue(summoned.m_213877_());
        tick(501 - elapsed);
        assertFalse(player.getPersistentData().m_128471_(TAG));
        assertFalse(player.m_20147_());
        assertTrue(player.m_21223_() >= 1.0F);
        assertFalse(heartsPurple());
    }

    @Test
    void rescueEndsOnceInvulnerabilityIsCleared() {
        rescue();
        // Clearing invulnerability by hand ends the rescue on the next tick: health is set to
        // exactly 1 and slowness is removed.
        player.m_20331_(false);
        tick(1);
        assertFalse(player.getPersistentData().m_128471_(TAG));
        assertEquals(1.0F, player.m_21223_());
        assertFalse(player.m_21023_(MobEffects.f_19597_));
        assertFalse(heartsPurple());
    }

    @Test
    void noRescueWithoutFailMoonOrStageOne() {
        // Stage 1 is set but fail_moon is not, so the lethal hit goes through and no crack packets
        // are sent.
        savedWorld(level, 0, 1);
        assertTrue(player.m_6469_(lethal(), 100.0F));
        assertFalse(player.m_6084_());
        assertTrue(packets(VisualCrackPacket.class).isEmpty());
    }

    @Test
    void loggingInClearsTheRescue() {
        rescue();
        // Logging in during a rescue clears the tag and invulnerability.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertFalse(player.getPersistentData().m_128471_(TAG));
        assertFalse(player.m_20147_());

        rescue();
        // The second round logs in at 0 health; the login still clears the rescue and sets health
        // to 1, so the player is not left dead.
        player.m_21153_(0);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertFalse(player.getPersistentData().m_128471_(TAG));
        assertEquals(1.0F, player.m_21223_());
        assertFalse(player.m_20147_());
        assertFalse(heartsPurple());
    }
}
