// Stand-in for Minecraft's HierarchicalModel: only what moonsp calls and overrides.
package net.minecraft.client.model;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;

public abstract class HierarchicalModel<E extends Entity> extends EntityModel<E> {
    public abstract ModelPart m_142109_();

    protected void m_233381_(AnimationState state, AnimationDefinition animation, float ageInTicks) {
        state.m_216974_(ageInTicks, 1.0F);
        if (state.m_216984_()) animation.apply(m_142109_(), state.m_216981_());
    }
}
