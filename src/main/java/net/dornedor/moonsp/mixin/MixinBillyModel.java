/*
 * Client model hooks for entities whose synced special guidance is 1. They swap the GeckoLib
 * geometry and texture for resources in the moonsp namespace and add procedural head, body and arm
 * rotations. Other values keep the original model, texture and animations. Each hook reads the
 * value through BillySpecialGuidanceAccessor, so the swap follows what the entity mixin syncs from
 * the server.
 */
package net.dornedor.moonsp.mixin;

import net.dornedor.moonsp.accessor.BillySpecialGuidanceAccessor;
import net.mcreator.nomoon.entity.BillyEntity;
import net.mcreator.nomoon.entity.model.BillyModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

/**
 * Extends GeoModel so that getAnimationProcessor can be called on this.
 */
@Mixin(BillyModel.class)
public abstract class MixinBillyModel extends GeoModel<BillyEntity> {

    // ─────────────────────────────────────────────────────────────
    // Model
    // ─────────────────────────────────────────────────────────────
    @Inject(method = "getModelResource", at = @At("HEAD"), cancellable = true, remap = false)
    private void moonsp$swapModel(BillyEntity animatable,
                                  CallbackInfoReturnable<ResourceLocation> cir) {

        // Setting the return value at HEAD of a cancellable injector skips the original resource
        // lookup.
        if (animatable instanceof BillySpecialGuidanceAccessor accessor
                && accessor.moonsp$getSpecialGuidance() == 1) {

            cir.setReturnValue(
                    new ResourceLocation("moonsp", "geo/sisyphus.geo.json")
            );
        }
    }

    // ─────────────────────────────────────────────────────────────
    // Texture
    // ─────────────────────────────────────────────────────────────
    @Inject(method = "getTextureResource", at = @At("HEAD"), cancellable = true, remap = false)
    private void moonsp$swapTexture(BillyEntity animatable,
                                    CallbackInfoReturnable<ResourceLocation> cir) {

        // Same check as for the model, so geometry and texture always switch together.
        if (animatable instanceof BillySpecialGuidanceAccessor accessor
                && accessor.moonsp$getSpecialGuidance() == 1) {

            cir.setReturnValue(
                    new ResourceLocation("moonsp", "textures/entity/sisyphus.png")
            );
        }
    }

    // ─────────────────────────────────────────────────────────────
    // Animations
    // ─────────────────────────────────────────────────────────────
    @Inject(method = "setCustomAnimations", at = @At("TAIL"), remap = false)
    private void moonsp$customAnimations(BillyEntity animatable,
                                         long instanceId,
                                         AnimationState<BillyEntity> animationState,
                                         CallbackInfo ci) {

        // Injected at TAIL, so these rotations run after the original setCustomAnimations and
        // overwrite anything it set on the same bones.
        if (animatable instanceof BillySpecialGuidanceAccessor accessor
                && accessor.moonsp$getSpecialGuidance() == 1) {

            // ENTITY_MODEL_DATA carries head pitch and yaw in degrees, which are converted to
            // radians below.
            var data = animationState.getData(DataTickets.ENTITY_MODEL_DATA);

            // Bones are looked up by name; a name missing from the current geometry returns null,
            // and that rotation is skipped.
            var head = this.getAnimationProcessor().getBone("Head");
            var body = this.getAnimationProcessor().getBone("Body");
            var rightArm = this.getAnimationProcessor().getBone("RightArm");
            var leftArm = this.getAnimationProcessor().getBone("LeftArm");

            if (head != null) {
                // Degrees become radians: a pitch of 30 gives about 0.524, with the sign flipped
                // for the bone's X rotation.
                head.setRotX(-data.headPitch() * ((float) Math.PI / 180F));
                head.setRotY(data.netHeadYaw() * ((float) Math.PI / 180F));
            }

            if (body != null) {
                // The body follows a quarter of the head yaw, e.g. 40 degrees of head yaw turns it
                // 10 degrees, about 0.175 radians.
                body.setRotY(data.netHeadYaw() * ((float) Math.PI / 180F) * 0.25F);
            }

            // At 0.05 per animation tick, one full sine cycle takes about 126 ticks.
            float time = (float) (animationState.getAnimationTick() * 0.05F);
            // The swing stays between 0.05 and 0.15 radians, around a rest angle of 0.1.
            float swing = Mth.sin(time) * 0.05F + 0.1F;

            if (rightArm != null) {
                rightArm.setRotZ(swing);
            }

            if (leftArm != null) {
                // The left arm gets the negated angle, so the two arms move as mirror images.
                leftArm.setRotZ(-swing);
            }
        }
    }
}
