/*
 * Covers world events: the special day roll, which warns at night and brings one WD69420 the next
 * morning. It also covers WD69420 targeting, copying and the copy cap, its death taunt and its
 * client scrape sound. Further tests check the voidmobile handed out at progression stage 10, the
 * unused winning mob's heights per mode and the saving of MoonWorldData. setTime moves every
 * level's clock together.
 */
package net.dornedor.moonsp;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.dornedor.moonsp.client.sound.EntityScrapeSoundInstance;
import net.dornedor.moonsp.data.MoonWorldData;
import net.dornedor.moonsp.entity.ModEntities;
import net.dornedor.moonsp.entity.custom.UnusedWinningEntity;
import net.dornedor.moonsp.entity.custom.VoidMobileEntity;
import net.dornedor.moonsp.entity.custom.WD69420Entity;
import net.mcreator.nomoon.procedures.DarkChatProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.levelgen.Heightmap;

import org.junit.jupiter.api.Test;

/** The special day, WD69420, stage 10, the unused winning mob and the world data. */
class WorldEventsTest extends GameTest {
    /**
     * Each WD69420 death sends exactly one of these four lines to the nearby player.
     */
    private static final List<String> TAUNTS = List.of("§9<WD69420> It's useless...", "§9<WD69420> Futile...",
            "§9<WD69420> Senseless struggle...", "§9<WD69420> You can't get all of us...");

    private void setTime(long time) {
        // Sets the time on every level, not only the overworld, so checks made in any dimension
        // agree.
        for (ServerLevel l : server.m_129785_()) l.setDayTime(time);
    }

    private WD69420Entity wd(double dx) {
        WD69420Entity wd = ModEntities.WD69420.get().m_20615_(level);
        wd.m_6034_(player.m_20185_() + dx, player.m_20186_(), player.m_20189_());
        level.m_7967_(wd);
        return wd;
    }

    @Test
    void specialDay() {
        long day = 6;
        // Steps day by day from day 6, at tick 99 of the morning and tick 12999 of the evening,
        // and no WD69420 may appear on an ordinary morning. When the warning shows, the increment
        // runs before the check, so day already holds the next day on exit.
        for (; day < 300 && player.actionBar.isEmpty(); day++) {
            setTime(day * 24000 + 99);
            tick(1);
            assertTrue(level.m_45976_(WD69420Entity.class, ALL).isEmpty());
            setTime(day * 24000 + 12999);
            tick(1);
        }
        assertEquals("You feel an ominous presence...", text(player.actionBar));
        // The next morning the arrival line is the second action bar entry, and one WD69420 spawns
        // within 10.5 of the origin in x and z at the surface height there.
        setTime(day * 24000 + 99);
        tick(1);
        assertEquals("§9He§f's here...", player.actionBar.get(1).getString());
        List<WD69420Entity> arrived = level.m_45976_(WD69420Entity.class, ALL);
        assertEquals(1, arrived.size());
        assertTrue(Math.abs(arrived.get(0).m_20185_()) <= 10.5 && Math.abs(arrived.get(0).m_20189_()) <= 10.5);
        assertEquals(level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0), arrived.get(0).m_20186_());
    }

    @Test
    void wd69420() {
        setTime(200);
        // Even at 150 blocks away, the player is its target after one tick.
        WD69420Entity far = wd(150);
        tick(1);
        assertSame(player, far.m_5448_());
        // Removed so that only near counts toward the copies below.
        far.m_146870_();

        WD69420Entity near = wd(3);
        // A copy appears on tick 101, not 100, within squared distance 2 of the original, and the
        // next one 60 ticks later on tick 161.
        tick(100);
        assertEquals(1, level.m_45976_(WD69420Entity.class, ALL).size());
        tick(1);
        List<WD69420Entity> all = level.m_45976_(WD69420Entity.class, ALL);
        assertEquals(2, all.size());
        assertTrue(all.get(1).m_20182_().distanceToSqr(near.m_20182_()) <= 2.0);
        tick(59);
        assertEquals(2, level.m_45976_(WD69420Entity.class, ALL).size());
        tick(1);
        assertEquals(3, level.m_45976_(WD69420Entity.class, ALL).size());

        ServerPlayer away = server.joinPlayer("Away");
        away.m_6034_(200, 64, 0);
        // A hit of 100 kills it, and the taunt goes only to the player nearby, not to the one at
        // 200,64,0.
        near.m_6469_(new DamageSource(Holder.m_205709_(new DamageType("generic", 0.0F))), 100.0F);
        assertFalse(near.m_6084_());
        assertEquals(1, player.chat.size());
        assertTrue(TAUNTS.contains(player.chat.get(0).getString()));
        assertTrue(away.chat.isEmpty());

        // On the client, the scrape sound plays while it moves on the ground and stops when it halts.
        WD69420Entity client = ModEntities.WD69420.get().m_20615_(Minecraft.m_91087_().f_91073_);
        client.setOnGround(true);
        client.m_20334_(0.1, 0, 0);
        client.m_8119_();
        var sounds = Minecraft.m_91087_().m_91106_().playing;
        assertTrue(sounds.stream().anyMatch(s -> s instanceof EntityScrapeSoundInstance));
        client.m_20334_(0, 0, 0);
        client.m_8119_();
        tick(1);
        assertTrue(sounds.stream().noneMatch(s -> s instanceof EntityScrapeSoundInstance));
    }

    @Test
    void wd69420StopsCopyingAtTheCap() {
        // Past the morning roll, where a special day rolled in an earlier test would add one.
        setTime(200);
        for (int i = 0; i < 200; i++) wd(2 + i % 5);
        tick(101);
        assertEquals(200, level.m_45976_(WD69420Entity.class, ALL).size());
    }

    @Test
    void stageTen() {
        // At stage 10 one voidmobile appears within 16.5 of the player on x on the next tick, and
        // five more ticks add none while it exists.
        savedWorld(level, 0, 10);
        tick(1);
        List<VoidMobileEntity> cars = level.m_45976_(VoidMobileEntity.class, ALL);
        assertEquals(1, cars.size());
        assertTrue(Math.abs(cars.get(0).m_20185_() - player.m_20185_()) <= 16.5);
        tick(5);
        assertEquals(1, level.m_45976_(VoidMobileEntity.class, ALL).size());

        // Each level is checked on its own: one that has a voidmobile, or no player, is skipped.
        ServerLevel prison = server.m_129880_(PRISON);
        savedWorld(prison, 0, 10);
        player.m_8999_(prison, 0.5, 65, 0.5, 0, 0);
        tick(1);
        assertEquals(1, prison.m_45976_(VoidMobileEntity.class, ALL).size());
        // With both removed, the overworld no longer has a player and gets none, while the prison,
        // where the player now is, gets a new one.
        level.m_45976_(VoidMobileEntity.class, ALL).get(0).m_146870_();
        prison.m_45976_(VoidMobileEntity.class, ALL).get(0).m_146870_();
        tick(1);
        assertEquals(0, level.m_45976_(VoidMobileEntity.class, ALL).size());
        assertEquals(1, prison.m_45976_(VoidMobileEntity.class, ALL).size());
    }

    @Test
    void unusedWinning() {
        UnusedWinningEntity mob = ModEntities.UNUSED_WINNING.get().m_20615_(level);
        assertEquals(40.0F, mob.m_21223_());
        assertNotNull(Minecraft.m_91087_().m_91290_().m_114382_(mob));
        // Modes 0 to 3 lower the height by 1 each, and mode 4 returns to the mode 0 height of 3.9.
        float[] heights = {3.9F, 2.9F, 1.9F, 0.9F, 3.9F};
        for (int mode = 0; mode < heights.length; mode++) {
            mob.setMovementMode(mode);
            assertEquals(heights[mode], mob.m_20206_(), 1e-6);
        }
    }

    @Test
    void worldData() {
        // The chat command's change is marked dirty, so a save keeps it beside the loaded guidance.
        savedWorld(level, 1, 0);
        // After the save, get hands out a different object, which shows the data was read back. It
        // must keep both the loaded guidance of 1 and the stage of 1 set by the chat.
        MoonWorldData data = MoonWorldData.get(level);
        DarkChatProcedure.execute(level, player, "what happened to Nothing_Left?");
        level.m_8895_().save();
        MoonWorldData loaded = MoonWorldData.get(level);
        assertNotSame(data, loaded);
        assertEquals(1, loaded.specialGuidance);
        assertEquals(1, loaded.progressionStage);
        // The prison level keeps its own data, still at stage 0.
        assertEquals(0, MoonWorldData.get(server.m_129880_(PRISON)).progressionStage);
    }
}
