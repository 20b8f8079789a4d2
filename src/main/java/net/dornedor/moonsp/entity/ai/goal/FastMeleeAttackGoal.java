/*
 * A melee attack goal whose delay between hits is a fixed tick count given at construction rather
 * than the parent goal's own value.
 */
package net.dornedor.moonsp.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

public class FastMeleeAttackGoal extends MeleeAttackGoal {
    private final int attackIntervalTicks;

    public FastMeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen, int attackIntervalTicks) {
        super(mob, speedModifier, followingTargetEvenIfNotSeen);
        this.attackIntervalTicks = attackIntervalTicks;
    }

    /**
     * Returns the constructor's interval unchanged; a value of 10 would allow a hit every 10
     * ticks.
     */
    @Override
    protected int m_25566_() {
        return this.attackIntervalTicks;
    }
}
