// Stand-in for Minecraft's OwnerHurtTargetGoal: only its constructor is called.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtTargetGoal extends Goal {
    public final TamableAnimal tameAnimal;

    public OwnerHurtTargetGoal(TamableAnimal tameAnimal) { this.tameAnimal = tameAnimal; }
}
