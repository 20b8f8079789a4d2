// Stand-in for Minecraft's LookAtPlayerGoal: keeps what it looks for, how far and how likely.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    public final Mob mob;
    public final Class<? extends LivingEntity> lookAtType;
    public final float lookDistance, probability;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) { this(mob, lookAtType, lookDistance, 0.02F); }
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability) {
        this.mob = mob; this.lookAtType = lookAtType; this.lookDistance = lookDistance; this.probability = probability;
    }
}
