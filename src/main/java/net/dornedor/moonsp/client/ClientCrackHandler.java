/*
 * Draws short-lived jagged cracks on the client, entirely with particles. spawnCrackFromPacket
 * adds a Crack whose node path is fixed at construction from its seed and length. At the END phase
 * of each client tick every active crack is advanced: on its first tick it emits a burst at the
 * origin, and on every tick it scatters particles along the polyline from the origin through its
 * nodes. A crack is removed once its age exceeds its lifetime. The copy-on-write list lets cracks
 * be added while the tick loop is iterating.
 */
package net.dornedor.moonsp.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientCrackHandler {
    private static final Minecraft mc = Minecraft.m_91087_();

    // active cracks
    private static final List<Crack> ACTIVE = new CopyOnWriteArrayList<>();

    // spawn crack from packet payload
    public static void spawnCrackFromPacket(double x, double y, double z, long seed, float length, int intensity) {
        // Length and intensity are passed through unchecked; Crack itself raises intensity to at
        // least 1.
        ACTIVE.add(new Crack(new Vec3(x, y, z), seed, length, intensity));
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent ev) {
        // Only END counts, so a crack ages once per client tick.
        if (ev.phase != TickEvent.Phase.END) return;
        if (mc.f_91073_ == null) return;
        // The copy-on-write iterator walks a snapshot, so ACTIVE.remove inside the loop is allowed
        // (the iterator's own remove is not), and cracks added mid-loop first tick on the next
        // pass.
        Iterator<Crack> it = ACTIVE.iterator();
        while (it.hasNext()) {
            Crack c = it.next();
            c.tick(mc.f_91073_);
            if (c.isExpired()) ACTIVE.remove(c);
        }
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent ev) {
        // cracks are drawn with particles only
    }

    /**
     * One seeded Random drives both the shape and the per-tick particle scatter, so the same seed
     * and length always give the same node path.
     */
    private static class Crack {
        private final Vec3 origin;
        private final List<Vec3> nodes = new ArrayList<>();
        private final Random rnd;
        private int age = 0;
        private final int lifetime;
        private final int intensity;

        // Tweakable constants (change these to resize/tune the crack)
        private final int baseNodeMin = 5;         // minimum number of nodes
        private final int baseNodeMax = 10;        // maximum number of nodes
        private final double originBurstScale = 1.2; // heavy burst scale at impact (1.0 = baseline)
        private final double nodeJitterScale = 0.6;
        private final double sampleDensity = 2.5;   // particles per unit / intensity

        Crack(Vec3 origin, long seed, double totalLength, int intensity) {
            this.origin = origin;
            this.rnd = new Random(seed);
            // A zero or negative intensity becomes 1.
            this.intensity = Math.max(1, intensity);
            // Lifetime in ticks grows with length: totalLength 5 gives 40 + 30 = 70, and the cast
            // truncates, so 2.9 gives 40 + 17 = 57.
            this.lifetime = 40 + (int) (totalLength * 6.0);

            // random start direction
            double yaw = rnd.nextDouble() * Math.PI * 2.0;
            // Taking asin of a uniform value in [-1, 1] makes sin(pitch) uniform; together with a
            // uniform yaw this spreads start directions evenly over the sphere instead of bunching
            // them at the poles.
            double pitch = Math.asin((rnd.nextDouble() * 2.0 - 1.0));
            Vec3 dir = new Vec3(Math.cos(pitch) * Math.cos(yaw), Math.sin(pitch), Math.cos(pitch) * Math.sin(yaw));

            // nextInt(6) yields 0 to 5, so a crack has 5 to 10 nodes inclusive.
            int nodesCount = baseNodeMin + rnd.nextInt((baseNodeMax - baseNodeMin) + 1);
            // Length 6 with 6 nodes gives avgStep 1.0; each real step is scaled by 0.6 to 1.5, so
            // the path's total only approximates totalLength.
            double avgStep = totalLength / nodesCount;

            Vec3 cur = origin;
            for (int i = 0; i < nodesCount; i++) {
                double step = avgStep * (0.6 + rnd.nextDouble() * 0.9); // variable steps
                // The yaw wobble widens along the crack: its range is plus or minus 0.45·(i+1)/n
                // radians, so the last segment may turn up to 0.45 but the first only 0.45/n.
                double rotateY = (rnd.nextDouble() - 0.5) * 0.9 * ((double) (i + 1) / nodesCount);
                double rotateX = (rnd.nextDouble() - 0.5) * 0.45;

                // each segment jitters the start direction, not the previous segment's
                double cx = dir.f_82479_;
                double cy = dir.f_82480_;
                double cz = dir.f_82481_;
                // Turns dir by rotateX within the x–y plane; the next pair then turns that result
                // by rotateY within the x–z plane.
                double tmpX = cx * Math.cos(rotateX) - cy * Math.sin(rotateX);
                double tmpY = cy * Math.cos(rotateX) + cx * Math.sin(rotateX);

                double ncx = tmpX * Math.cos(rotateY) - cz * Math.sin(rotateY);
                double ncz = tmpX * Math.sin(rotateY) + cz * Math.cos(rotateY);

                // Each node is placed from the previous one along the rotated direction times
                // step, plus up to 0.3 of jitter on each axis (half of nodeJitterScale).
                cur = cur.m_82520_(ncx * step + (rnd.nextDouble() - 0.5) * nodeJitterScale, tmpY * step + (rnd.nextDouble() - 0.5) * nodeJitterScale, ncz * step + (rnd.nextDouble() - 0.5) * nodeJitterScale);
                nodes.add(cur);
            }
        }

        void tick(ClientLevel level) {
            age++;
            // age is raised before this test, so the burst fires exactly once, on the first tick.
            if (age == 1) {
                spawnOriginBurst(level);
            }
            spawnSegmentParticles(level);
        }

        /**
         * The test is strictly greater, so a crack with lifetime 70 is ticked 71 times before it
         * is removed.
         */
        boolean isExpired() { return age > lifetime; }

        private void spawnOriginBurst(ClientLevel level) {
            // heavier origin burst: more particles and larger spread
            int count = (int) ((24 + rnd.nextInt(16)) * originBurstScale * (1.0 + intensity * 0.15));
            for (int i = 0; i < count; i++) {
                double ox = (rnd.nextDouble() - 0.5) * 0.6; // wider radial spread
                double oy = (rnd.nextDouble() * 1.0);     // allow rising puffs above ground
                double oz = (rnd.nextDouble() - 0.5) * 0.6;
                double vx = ox * (0.6 + rnd.nextDouble() * 1.4);
                double vy = 0.12 + rnd.nextDouble() * 0.36;
                double vz = oz * (0.6 + rnd.nextDouble() * 1.4);

                // About 65% of burst particles use the first type, with halved offsets and damped
                // velocity; the rest use the second type at full spread.
                if (rnd.nextDouble() < 0.65) {
                    level.m_7106_(ParticleTypes.f_123810_, origin.f_82479_ + ox * 0.5, origin.f_82480_ + oy * 0.5, origin.f_82481_ + oz * 0.5, vx * 0.6, vy * 0.6, vz * 0.6);
                } else {
                    level.m_7106_(ParticleTypes.f_123799_, origin.f_82479_ + ox, origin.f_82480_ + oy, origin.f_82481_ + oz, vx * 0.8, vy, vz * 0.8);
                }
            }
        }

        private void spawnSegmentParticles(ClientLevel level) {
            if (nodes.isEmpty()) return;
            Vec3 prev = origin;
            // base density scales with intensity and sampleDensity
            int baseDensity = Math.max(2, intensity);
            for (Vec3 node : nodes) {
                double segLen = node.m_82554_(prev);
                // Particle count scales with segment length: at intensity 1, baseDensity is 2, so
                // a segment 1.0 long gets (int)(1·(2.5 + 1.2)) = 3 particles per tick, and even a
                // tiny segment gets 1.
                int samples = Math.max(1, (int) (segLen * (sampleDensity + baseDensity * 0.6)));
                for (int s = 0; s < samples; s++) {
                    // Sample s falls somewhere in [s/samples, (s+1)/samples), so particles cover
                    // the whole segment without clumping.
                    double t = (s + rnd.nextDouble()) / samples;
                    double px = prev.f_82479_ + (node.f_82479_ - prev.f_82479_) * t;
                    double py = prev.f_82480_ + (node.f_82480_ - prev.f_82480_) * t;
                    double pz = prev.f_82481_ + (node.f_82481_ - prev.f_82481_) * t;

                    // lifeFactor falls from about 1 toward a floor of 0.08 as the crack ages,
                    // slowing later particles; age 35 of lifetime 70 gives 0.5.
                    double lifeFactor = Math.max(0.08, 1.0 - (double) age / lifetime);
                    double speed = 0.02 + rnd.nextDouble() * 0.12 * lifeFactor;
                    double ox = (rnd.nextDouble() - 0.5) * 0.12;
                    double oy = (rnd.nextDouble() - 0.2) * 0.08;
                    double oz = (rnd.nextDouble() - 0.5) * 0.12;

                    double r = rnd.nextDouble();
                    // Roughly 70%, 20% and 10% of samples go to the three particle types.
                    if (r < 0.7) {
                        level.m_7106_(ParticleTypes.f_123810_, px + ox, py + oy, pz + oz, ox * speed * 5.0, 0.02 + speed * 0.8, oz * speed * 5.0);
                    } else if (r < 0.9) {
                        level.m_7106_(ParticleTypes.f_123799_, px + ox * 0.6, py + oy * 0.8, pz + oz * 0.6, ox * speed * 2.0, 0.06 + speed * 1.0, oz * speed * 2.0);
                    } else {
                        level.m_7106_(ParticleTypes.f_123760_, px, py, pz, (rnd.nextDouble() - 0.5) * 0.02, 0.02 + rnd.nextDouble() * 0.06, (rnd.nextDouble() - 0.5) * 0.02);
                    }

                    // The extra particle has a 1.5% chance per sample for each intensity point,
                    // 4.5% at intensity 3, and from intensity 67 upward it fires on every sample.
                    if (rnd.nextDouble() < 0.015 * intensity) {
                        level.m_7106_(ParticleTypes.f_123767_, px, py, pz, (rnd.nextDouble() - 0.5) * 0.6, 0.12 + rnd.nextDouble() * 0.4, (rnd.nextDouble() - 0.5) * 0.6);
                    }
                }
                // The next segment starts where this one ended, so the particles trace one
                // continuous polyline.
                prev = node;
            }
        }
    }
}
