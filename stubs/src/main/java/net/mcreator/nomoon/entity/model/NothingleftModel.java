// Stand-in for no_moon's NothingleftModel: only what moonsp targets.
package net.mcreator.nomoon.entity.model;

import net.mcreator.nomoon.entity.NothingleftEntity;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class NothingleftModel extends GeoModel<NothingleftEntity> {
    @Override
    public ResourceLocation getModelResource(NothingleftEntity entity) {
        return new ResourceLocation("no_moon", "geo/nothingleft.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(NothingleftEntity entity) {
        return new ResourceLocation("no_moon", "textures/entities/nothingleft.png");
    }

    @Override
    public ResourceLocation getAnimationResource(NothingleftEntity entity) {
        return new ResourceLocation("no_moon", "animations/nothingleft.animation.json");
    }

    // Declared so moonsp's mixin can inject at its TAIL.
    @Override
    public void setCustomAnimations(NothingleftEntity animatable, long instanceId, AnimationState<NothingleftEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
    }
}
