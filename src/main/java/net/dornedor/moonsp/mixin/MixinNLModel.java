/*
 * Redirects NothingleftModel to a different geometry, texture and pose when the entity reports
 * special guidance 1 through BillySpecialGuidanceAccessor. The two resource injections run at HEAD
 * and set a return value, which replaces the normal lookup. Otherwise the original method runs.
 * The animation injection runs at TAIL, after the model's own setCustomAnimations, so its bone
 * rotations overwrite any set earlier in the same call.
 */
package net.dornedor.moonsp.mixin;

import net.dornedor.moonsp.accessor.BillySpecialGuidanceAccessor;
import net.mcreator.nomoon.entity.NothingleftEntity;
import net.mcreator.nomoon.entity.model.NothingleftModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * Client-side model swap.
 *
 * getModelResource and getTextureResource in NothingleftModel use
 * remap=false, matching the raw method names in the compiled mod class.
 *
 * Parameter type is the entity class itself (satisfies GeoModel's Animatable bound).
 * We check specialGuidance == 1 via the BillySpecialGuidanceAccessor interface.
 */
@Mixin(NothingleftModel.class)
public abstract class MixinNLModel extends GeoModel<NothingleftEntity> {

	/**
	 * With cancellable=true, setting a return value ends getModelResource here, so the model's own
	 * geometry lookup is skipped only for guided entities.
	 */
	@Inject(method = "getModelResource", at = @At("HEAD"), cancellable = true, remap = false)
	private void moonsp$swapModel(NothingleftEntity nothingleftEntity, CallbackInfoReturnable<ResourceLocation> cir) {
		// Entities that do not implement the accessor fall through to the original lookup.
		if (nothingleftEntity instanceof BillySpecialGuidanceAccessor accessor
				&& accessor.moonsp$getSpecialGuidance() == 1) {
			cir.setReturnValue(new ResourceLocation("moonsp", "geo/sisyphus.geo.json"));
		}
	}

	@Inject(method = "getTextureResource", at = @At("HEAD"), cancellable = true, remap = false)
	private void moonsp$swapTexture(NothingleftEntity nothingleftEntity, CallbackInfoReturnable<ResourceLocation> cir) {
		if (nothingleftEntity instanceof BillySpecialGuidanceAccessor accessor
				&& accessor.moonsp$getSpecialGuidance() == 1) {
			cir.setReturnValue(new ResourceLocation("moonsp", "textures/entity/minos.png"));
		}
	}

	/**
	 * This injection is not cancellable, so it runs after the original pose code and cannot stop
	 * it.
	 */
	@Inject(method = "setCustomAnimations", at = @At("TAIL"), remap = false)
	private void moonsp$customAnimations(NothingleftEntity entity, long instanceId,
			AnimationState<NothingleftEntity> animationState, CallbackInfo ci) {

		// This uses the same guard as the resource swaps, so the pose changes apply only together
		// with the swapped geometry.
		if (!(entity instanceof BillySpecialGuidanceAccessor accessor)
				|| accessor.moonsp$getSpecialGuidance() != 1) {
			return;
		}

		// entityModelData is used without a null check inside the head and body branches.
		EntityModelData entityModelData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
		// Bones are looked up by name in the current geometry. Each one is null-checked below, so
		// a bone missing from the model is simply skipped.
		CoreGeoBone head     = this.getAnimationProcessor().getBone("Head");
		CoreGeoBone body     = this.getAnimationProcessor().getBone("Body");
		CoreGeoBone rightArm = this.getAnimationProcessor().getBone("RightArm");
		CoreGeoBone leftArm  = this.getAnimationProcessor().getBone("LeftArm");

		if (head != null) {
			// Degrees are converted to radians by multiplying by pi/180, about 0.01745. Pitch is
			// negated, so a headPitch of 30 gives a rotX of about -0.524.
			head.setRotX(entityModelData.headPitch() * -((float)Math.PI / 180F));
			head.setRotY(entityModelData.netHeadYaw() * ((float)Math.PI / 180F));
		}
		if (body != null) {
			// The body follows a quarter of the head yaw: a netHeadYaw of 40 gives 0.698 rad for
			// the head and 0.175 rad for the body.
			body.setRotY(entityModelData.netHeadYaw() * ((float)Math.PI / 180F) * 0.25F);
		}
		// idle grows by 0.05 per animation tick, so tick 20 gives 1.0.
		float idle = (float)(animationState.getAnimationTick() * 0.05F);
		// The Mth.m_14031_ result is scaled by 0.05 and shifted by 0.1, so a result of 0 gives 0.1
		// rad and a result of 1 gives 0.15.
		float armSwing = Mth.m_14031_(idle) * 0.05F + 0.1F;
		if (rightArm != null) rightArm.setRotZ(armSwing);
		// The left arm gets the negated value, so the two arms mirror each other.
		if (leftArm  != null) leftArm.setRotZ(-armSwing);
	}
}
