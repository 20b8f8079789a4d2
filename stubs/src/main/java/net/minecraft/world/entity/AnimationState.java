// Stand-in for Minecraft's AnimationState: when an animation started and how long it has run.
package net.minecraft.world.entity;

public class AnimationState {
    private static final long STOPPED = Long.MAX_VALUE;
    private long lastTime = STOPPED;
    private long accumulatedTime;

    public void m_216977_(int tickCount) {
        lastTime = tickCount * 1000L / 20L;
        accumulatedTime = 0;
    }
    public boolean m_216984_() { return lastTime != STOPPED; }
    public long m_216981_() { return accumulatedTime; }

    /** Adds the time since the last update, in milliseconds, scaled by speed. */
    public void m_216974_(float ageInTicks, float speed) {
        if (!m_216984_()) return;
        long now = (long) (ageInTicks * 1000.0F / 20.0F);
        accumulatedTime += (long) ((now - lastTime) * speed);
        lastTime = now;
    }
}
