/*
 * Checks the delayed work queue's timing and that packets survive encoding, reach only players
 * near a target point and carry text intact. Delays of 0 and 1 run on the next tick and a delay of
 * 2 on the one after, and the queue is empty once all have run.
 */
package net.dornedor.moonsp;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.dornedor.moonsp.network.ModNetworking;
import net.dornedor.moonsp.network.SunriseMessage;
import net.dornedor.moonsp.network.VisualCrackPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

/** The work queue's countdown and the packets' wire format. */
class RulesTest extends GameTest {
    @Test
    void workQueueCountsDownBeforeItRuns() {
        List<String> ran = new ArrayList<>();
        // Nothing runs at queue time. Delays zero and one run together on the first tick in queue
        // order, and two runs on the second.
        MoonSP.ServerWorkHandler.queueServerWork(0, () -> ran.add("zero"));
        MoonSP.ServerWorkHandler.queueServerWork(1, () -> ran.add("one"));
        MoonSP.ServerWorkHandler.queueServerWork(2, () -> ran.add("two"));
        assertEquals(List.of(), ran);
        tick(1);
        assertEquals(List.of("zero", "one"), ran);
        tick(1);
        assertEquals(List.of("zero", "one", "two"), ran);
        assertTrue(MoonSP.ServerWorkHandler.WORK_QUEUE.isEmpty());
    }

    @Test
    void packetsSurviveTheWireAndReachOnlyTheirTargets() {
        ServerPlayer far = server.joinPlayer("Far");
        far.m_6034_(500, 64, 500);
        int farBefore = far.packets.size();
        // Fractional coordinates, a very large z, a seed near Long.MIN_VALUE and a fractional
        // length, so any narrowing on the wire would change a value.
        VisualCrackPacket sent = new VisualCrackPacket(1.25, -64.5, 3e7, Long.MIN_VALUE + 7, 11.75F, 5);
        // A range of 64 around 0,64,0 reaches the main player but not the one at 500,64,500, whose
        // packet count must stay the same.
        ModNetworking.CHANNEL.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(0, 64, 0, 64, level.m_46472_())), sent);
        assertEquals(farBefore, far.packets.size());
        VisualCrackPacket got = (VisualCrackPacket) player.packets.get(player.packets.size() - 1);
        // A different object with equal fields shows the packet went through encoding and decoding
        // rather than being handed over.
        assertNotSame(sent, got);
        assertEquals(List.of(sent.x, sent.y, sent.z, (double) sent.seed, (double) sent.length, (double) sent.intensity),
                List.of(got.x, got.y, got.z, (double) got.seed, (double) got.length, (double) got.intensity));
        // The seed is also compared as a long, because Long.MIN_VALUE + 7 and Long.MIN_VALUE
        // become the same double, so the double comparison above cannot catch loss of low bits.
        assertEquals(Long.MIN_VALUE + 7, got.seed);

        // Section signs, an ellipsis and accented letters must come back unchanged. sendTo targets
        // only far, so the main player's action bar stays empty.
        ModNetworking.sendTo(far, new SunriseMessage("§9He§f's here… ünïcode"));
        assertEquals("§9He§f's here… ünïcode", ((SunriseMessage) far.packets.get(far.packets.size() - 1)).text);
        assertTrue(player.actionBar.isEmpty());
    }
}
