// Stand-in for Minecraft's MeleeAttackGoal: only what moonsp extends and overrides.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {}

    /** Ticks between attacks. */
    protected int m_25566_() { return 20; }
}
