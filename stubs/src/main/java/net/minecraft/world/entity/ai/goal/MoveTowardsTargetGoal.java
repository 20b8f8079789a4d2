// Stand-in for Minecraft's MoveTowardsTargetGoal: only its constructor is called.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MoveTowardsTargetGoal extends Goal {
    public final PathfinderMob mob;
    public final double speedModifier;
    public final float within;

    public MoveTowardsTargetGoal(PathfinderMob mob, double speedModifier, float within) {
        this.mob = mob; this.speedModifier = speedModifier; this.within = within;
    }
}
