// Stand-in for no_moon's BillyModel: only what moonsp targets.
package net.mcreator.nomoon.entity.model;

import net.mcreator.nomoon.entity.BillyEntity;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class BillyModel extends GeoModel<BillyEntity> {
    @Override
    public ResourceLocation getModelResource(BillyEntity entity) {
        return new ResourceLocation("no_moon", "geo/billy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BillyEntity entity) {
        return new ResourceLocation("no_moon", "textures/entities/billy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BillyEntity entity) {
        return new ResourceLocation("no_moon", "animations/billy.animation.json");
    }

    // Declared so moonsp's mixin can inject at its TAIL.
    @Override
    public void setCustomAnimations(BillyEntity animatable, long instanceId, AnimationState<BillyEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
    }
}
