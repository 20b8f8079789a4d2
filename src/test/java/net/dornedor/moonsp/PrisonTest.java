/*
 * Moves players into the PRISON dimension and checks what is built and played there. The tests
 * expect the platform structure placed once under the arrival point, the respawn set there and a
 * chains entity nearby. They also expect ambient chain columns at a distance and a timed sequence
 * of titles, sounds and vignette. Chain columns are read back from the recorded placements of the
 * prison_chain template, five per column. The other tests keep chains away from the platform and
 * follow a player who travels far off.
 */
package net.dornedor.moonsp;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.IntStream;

import net.dornedor.moonsp.client.VignetteStateHandler;
import net.dornedor.moonsp.entity.custom.ChainsEntity;
import net.dornedor.moonsp.network.PrisonMessagePacket;
import net.mcreator.nomoon.init.NoMoonModSounds;
import net.mcreator.nomoon.network.NoMoonModVariables;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class PrisonTest extends GameTest {
    /**
     * Set by enterPrison, and read by template and chainBases, so those must be called after it.
     */
    private ServerLevel prison;

    private ServerLevel enterPrison(boolean failMoon) {
        prison = server.m_129880_(PRISON);
        // Decides whether the arrival sequence plays: the hell sound is heard when this is true
        // and absent when it is false.
        NoMoonModVariables.WorldVariables.get(prison).fail_moon = failMoon;
        // Arriving at 3.5, 14.5 puts the player on block 3,65,14, which the tests use as the
        // platform center.
        player.m_8999_(prison, 3.5, 65, 14.5, 0, 0);
        tick(1);
        return prison;
    }

    private StructureTemplate template(String name) {
        return prison.m_215082_().m_230359_(new ResourceLocation("moonsp", name));
    }

    /** The bases of the vertical chains placed in this run: the lowest of each column. */
    private List<BlockPos> chainBases() {
        // Placements come in groups of five per column, so indices 0, 5, 10 and so on each stand
        // for one column. Each is shifted up 100 to the position the tests compare.
        List<StructureTemplate.Placement> placed = template("prison_chain").placements;
        return IntStream.range(0, placed.size()).filter(i -> i % 5 == 0).mapToObj(i -> placed.get(i).pos().m_7918_(0, 100, 0)).toList();
    }

    private String title() {
        // Returns an empty string when nothing was drawn, so a missing title compares equal to "".
        GuiGraphics gfx = ClientTest.title();
        return gfx.texts.isEmpty() ? "" : gfx.texts.get(0).text().getString();
    }

    @Test
    void prison() {
        ServerPlayer guest = server.joinPlayer("Guest");
        enterPrison(true);
        BlockPos center = new BlockPos(3, 65, 14);
        // The platform is placed once, at offset -3,-1,-13 from the center 3,65,14, which is
        // 0,64,1.
        assertEquals(List.of(center.m_7918_(-3, -1, -13)), template("prison_platform").placements.stream().map(StructureTemplate.Placement::pos).toList());
        assertEquals(3.5, player.m_20185_());
        assertEquals(14.5, player.m_20189_());
        assertEquals(center, player.getRespawnPosition());
        assertSame(prison.m_46472_(), player.getRespawnDimension());
        assertEquals(1, prison.m_45976_(ChainsEntity.class, new AABB(0, 60, 10, 7, 70, 18)).size());
        List<BlockPos> bases = chainBases();
        // Between one and ten ambient columns are expected. Each lies within 90 horizontally of
        // the center and at least 50 from it by the m_123333_ measure.
        assertTrue(bases.size() >= 1 && bases.size() <= 10, "ambient chains: " + bases.size());
        for (BlockPos base : bases) {
            double r = Math.hypot(base.m_123341_() - center.m_123341_(), base.m_123343_() - center.m_123343_());
            assertTrue(r <= 90 && base.m_123333_(center) >= 50, base.toString());
        }
        // Every column is made of exactly five pieces.
        assertEquals(bases.size() * 5, template("prison_chain").placements.size());

        // The first title shows with the vignette and both sounds 199 ticks after arrival. The
        // next two follow at 299 and 649, with the glitch sound heard four times by then, and the
        // vignette is gone by 759.
        tick(199);
        assertEquals("A new prisoner?", title());
        assertTrue(VignetteStateHandler.active);
        assertTrue(player.sounds.contains(NoMoonModSounds.HELL_IS_ON_ITS_WAY.get()));
        assertTrue(player.sounds.contains(NoMoonModSounds.GLITCH_1.get()));
        tick(100);
        assertEquals("How peculiar...", title());
        tick(350);
        assertEquals("Let's see if we can talk face to face...", title());
        assertEquals(4, player.sounds.stream().filter(s -> s == NoMoonModSounds.GLITCH_1.get()).count());
        tick(110);
        assertFalse(VignetteStateHandler.active);

        // What a guest meets in the prison reaches the guest's own client, not this one.
        guest.m_8999_(prison, 3.5, 65, 14.5, 0, 0);
        // The guest hears the glitch sound and receives a PrisonMessagePacket carrying the first
        // title, while the main player's title stays empty.
        tick(200);
        assertEquals("", title());
        assertTrue(guest.sounds.contains(NoMoonModSounds.GLITCH_1.get()));
        assertTrue(guest.packets.stream().anyMatch(p -> p instanceof PrisonMessagePacket m && m.text.equals("A new prisoner?")));
    }

    @Test
    void everyPlatformKeepsItsProtection() {
        enterPrison(false);
        BlockPos center = new BlockPos(3, 65, 14);
        // A second player stands far off at x -5000 while the main player, dismounted, paces
        // between x -9 and x 15 for 400 ticks. No chain base may come within 50 of the first
        // center.
        server.joinPlayer("Second").m_8999_(prison, -5000.5, 65, 0.5, 0, 0);
        tick(1);
        player.m_8127_();
        for (int i = 0; i < 20; i++) {
            player.m_6034_(i % 2 == 0 ? -9 : 15, 65, 14);
            tick(20);
        }
        for (BlockPos base : chainBases()) assertTrue(base.m_123333_(center) >= 50, base.toString());
    }

    @Test
    void prisonChainsFollowAPlayerWhoMovesOn() {
        enterPrison(false);
        assertFalse(player.sounds.contains(NoMoonModSounds.HELL_IS_ON_ITS_WAY.get()));
        player.m_8127_();
        // Adds a random offset from the level's random to 3000, so the player lands far from any
        // earlier chains.
        int x = 3000 + prison.f_46441_.m_188503_(100000);
        player.m_6034_(x, 65, 0);
        tick(20);
        List<BlockPos> bases = chainBases();
        // The last base is taken as the column added for the new position and must lie 30 to 64
        // away horizontally. The player's z is 0, so the z offset is simply the base's z.
        BlockPos near = bases.get(bases.size() - 1);
        double r = Math.hypot(near.m_123341_() - x, near.m_123343_());
        assertTrue(r >= 30 && r <= 64, "distance " + r);
        tick(20);
        // Standing still adds no column, and moving 60 further adds exactly one. All columns stay
        // at least 32 apart, and the a == b check skips comparing a column with itself.
        assertEquals(bases.size(), chainBases().size());
        player.m_6034_(x + 60, 65, 0);
        tick(20);
        List<BlockPos> after = chainBases();
        assertEquals(bases.size() + 1, after.size());
        for (BlockPos a : after) for (BlockPos b : after) assertTrue(a == b || a.m_123333_(b) >= 32, a + " " + b);
    }
}
