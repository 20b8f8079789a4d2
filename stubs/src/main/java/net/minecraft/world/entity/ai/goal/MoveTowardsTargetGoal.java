// Stand-in for Minecraft's MoveTowardsTargetGoal: only its constructor is called.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MoveTowardsTargetGoal extends Goal {
    public MoveTowardsTargetGoal(PathfinderMob mob, double speedModifier, float within) {}
}
