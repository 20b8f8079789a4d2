// Stand-in for Minecraft's OwnerHurtByTargetGoal: only its constructor is called.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtByTargetGoal extends Goal {
    public final TamableAnimal tameAnimal;

    public OwnerHurtByTargetGoal(TamableAnimal tameAnimal) { this.tameAnimal = tameAnimal; }
}
