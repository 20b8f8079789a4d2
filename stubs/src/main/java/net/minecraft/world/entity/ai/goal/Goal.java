// Stand-in for Minecraft's Goal: goals are kept by their selector; nothing runs them (no AI here).
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
