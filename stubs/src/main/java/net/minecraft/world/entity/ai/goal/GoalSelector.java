// Stand-in for Minecraft's GoalSelector: keeps each goal with its priority.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

public class GoalSelector {
    public record WrappedGoal(int priority, Goal goal) {}

    public final List<WrappedGoal> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) { goals.add(new WrappedGoal(priority, goal)); }
    public void addGoal(int priority, Goal goal) { m_25352_(priority, goal); }
}
