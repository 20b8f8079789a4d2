// Stand-in for Minecraft's MeleeAttackGoal: only what moonsp extends and overrides.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    public final PathfinderMob mob;
    public final double speedModifier;
    public final boolean followingTargetEvenIfNotSeen;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob; this.speedModifier = speedModifier; this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
    }

    /** Ticks between attacks. */
    protected int m_25566_() { return 20; }
}
