/*
 * Defines a humanoid entity model built from flat panels. createBodyLayer builds a 64 by 64
 * textured mesh with a part named root; body and both legs hang from root, and the arms and head
 * hang from body. The constructor takes those same named parts back out of the root it is given
 * and keeps them as fields. m_6973_ first runs m_233569_ over the parts listed from the root, then
 * turns the head by the yaw and pitch it is given. Four static AnimationDefinition constants key
 * their channels by the same part-name strings, so renaming a part means renaming it in the layer,
 * the constructor and every animation.
 */
package net.dornedor.moonsp.entity.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Generic over any Entity subtype; the shown methods read no state from the entity itself, only
 * the angles passed to m_6973_.
 */
public class UnusedWinningModel<T extends Entity> extends HierarchicalModel<T> {
	/**
	 * Key for the layer that createBodyLayer builds: resource unused_winning in the moonsp
	 * namespace, with layer name main.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("moonsp", "unused_winning"), "main");
	/**
	 * Part handles that mirror the tree in createBodyLayer: root is the one child of the mesh
	 * root, body, legL and legR sit under it, and armL, armR and head sit under body.
	 */
	private final ModelPart root;
	private final ModelPart body;
	private final ModelPart armL;
	private final ModelPart armR;
	private final ModelPart head;
	private final ModelPart legL;
	private final ModelPart legR;

	public UnusedWinningModel(ModelPart root) {
		// The incoming part sits one level above the part named root, so every other lookup goes
		// through this.root. The arms and head are looked up on body because createBodyLayer
		// attaches them there, not to root.
		this.root = root.m_171324_("root");
		this.body = this.root.m_171324_("body");
		this.armL = body.m_171324_("armL");
		this.armR = body.m_171324_("armR");
		this.head = body.m_171324_("head");
		this.legL = this.root.m_171324_("legL");
		this.legR = this.root.m_171324_("legR");
	}

	/**
	 * Of its arguments only netHeadYaw and headPitch are read; entity, limbSwing, limbSwingAmount
	 * and ageInTicks do not affect the pose.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Runs m_233569_ over every part listed from the root before anything else, so the head
		// writes below come after it and are not overwritten within this call.
		this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
		// Converts degrees to radians: a netHeadYaw of 90 gives 90 × π/180 ≈ 1.571. Pitch on the
		// next line uses the same factor.
		this.head.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);
		this.head.f_104203_ = headPitch * ((float)Math.PI / 180F);

	}

	/**
	 * Returns the part named root, not the part passed to the constructor, so the part list walked
	 * in m_6973_ starts one level down.
	 */
	@Override
	public ModelPart m_142109_() {
		return root;
	}
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Body and legs are children of root and render with it, under root's pivot; arms and head
		// are children of body. Legs hang directly off root, not off body, so they do not follow
		// the body's Sneak or Crouch offsets.
		root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);

	}

	/**
	 * Builds the part tree whose names the constructor and the animations rely on. Every box is
	 * given a depth of 0, so each part is a single flat panel, not a solid block.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Root has no box of its own and only sets a pivot at (0, -3, -1), which shifts everything
		// below it.
		PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -3.0F, -1.0F));

		// Body pivots at root's origin. Its box runs x -6 to 7 and y -24 to 0, so it rises from
		// the pivot and its bottom edge sits on the root pivot.
		PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(26, 16).m_171481_(-6.0F, -24.0F, 0.0F, 13.0F, 24.0F, 0.0F), PartPose.f_171404_);

		// The arm pivots sit 18 up the body at x -5 and 6, inside the body's x span of -6 to 7.
		// armL's box extends left of its pivot (x -10 to 0), and its texture region starts at v 18
		// and is 46 tall, reaching 64, the full texture height.
		body.m_171599_("armL", CubeListBuilder.m_171558_().m_171514_(44, 18).m_171481_(-10.0F, -1.0F, 0.0F, 10.0F, 46.0F, 0.0F), PartPose.m_171419_(-5.0F, -18.0F, 0.0F));

		// armR extends right of its pivot (x -1 to 8). Each arm runs 46 down from its pivot, to y
		// 27 in body space, well below the body's bottom edge at 0.
		body.m_171599_("armR", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-1.0F, -1.0F, 0.0F, 9.0F, 46.0F, 0.0F), PartPose.m_171419_(6.0F, -18.0F, 0.0F));

		// The head pivot at (0, -24, 1) sits on the body's top edge and the box rises 12 above it,
		// so the yaw and pitch from m_6973_ swing it about that edge.
		body.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(26, 0).m_171481_(-6.0F, -12.0F, -1.0F, 13.0F, 12.0F, 0.0F), PartPose.m_171419_(0.0F, -24.0F, 1.0F));

		// Both legs start 1 below the root pivot, just under the body's bottom edge. legL covers x
		// -4 to -1, while legR's pivot at x 1 and its box from 0 to 3 place it at x 1 to 4. legR's
		// pivot z is 0 where legL's is 1.
		root.m_171599_("legL", CubeListBuilder.m_171558_().m_171514_(38, 38).m_171481_(-4.0F, 0.0F, -1.0F, 3.0F, 26.0F, 0.0F), PartPose.m_171419_(0.0F, 1.0F, 1.0F));

		root.m_171599_("legR", CubeListBuilder.m_171558_().m_171514_(19, 36).m_171481_(0.0F, 0.0F, 0.0F, 3.0F, 26.0F, 0.0F), PartPose.m_171419_(1.0F, 1.0F, 0.0F));

		// Texture size is 64 by 64, and each UV offset plus its box size has to fit in it. For
		// example, legL's region starts at v 38 and is 26 tall, ending exactly at 64.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}



	/**
	 * Walk keys each limb at 0, 0.25, 0.75 and 1. armL and legR go to +17 then -17 while armR and
	 * legL go to -17 then +17, so each arm swings with the opposite leg, and every channel starts
	 * and ends at 0.
	 */
	public static final AnimationDefinition Walk = AnimationDefinition.Builder.m_232275_(1f).m_232274_()
		.m_232279_("armL", new AnimationChannel(AnimationChannel.Targets.f_232251_,
				new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0, 0), AnimationChannel.Interpolations.f_232229_),
				new Keyframe(0.25f, KeyframeAnimations.m_253186_(17f, 0, 0), AnimationChannel.Interpolations.f_232229_),
				new Keyframe(0.75f, KeyframeAnimations.m_253186_(-17f, 0, 0), AnimationChannel.Interpolations.f_232229_),
				new Keyframe(1f, KeyframeAnimations.m_253186_(0f, 0, 0), AnimationChannel.Interpolations.f_232229_)

		))
		.m_232279_("armR", new AnimationChannel(AnimationChannel.Targets.f_232251_,
				new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0, 0), AnimationChannel.Interpolations.f_232229_),
				new Keyframe(0.25f, KeyframeAnimations.m_253186_(-17f, 0, 0), AnimationChannel.Interpolations.f_232229_),
				new Keyframe(0.75f, KeyframeAnimations.m_253186_(17f, 0, 0), AnimationChannel.Interpolations.f_232229_),
				new Keyframe(1f, KeyframeAnimations.m_253186_(0f, 0, 0), AnimationChannel.Interpolations.f_232229_)

		))
		.m_232279_("legR", new AnimationChannel(AnimationChannel.Targets.f_232251_,
				new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0, 0), AnimationChannel.Interpolations.f_232229_),
				new Keyframe(0.25f, KeyframeAnimations.m_253186_(17f, 0, 0), AnimationChannel.Interpolations.f_232229_),
				new Keyframe(0.75f, KeyframeAnimations.m_253186_(-17f, 0, 0), AnimationChannel.Interpolations.f_232229_),
				new Keyframe(1f, KeyframeAnimations.m_253186_(0f, 0, 0), AnimationChannel.Interpolations.f_232229_)

		))
		.m_232279_("legL", new AnimationChannel(AnimationChannel.Targets.f_232251_,
				new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0, 0), AnimationChannel.Interpolations.f_232229_),
				new Keyframe(0.25f, KeyframeAnimations.m_253186_(-17f, 0, 0), AnimationChannel.Interpolations.f_232229_),
				new Keyframe(0.75f, KeyframeAnimations.m_253186_(17f, 0, 0), AnimationChannel.Interpolations.f_232229_),
				new Keyframe(1f, KeyframeAnimations.m_253186_(0f, 0, 0), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232282_();

	/**
	 * Sneak keys each arm twice: once as an f_232251_ channel with four keys and once as an
	 * f_232250_ channel with a single key at time 0 ((0,5,0) for armL, (0,6,0) for armR). armL
	 * reaches -27.5 at 0.25 and 0 at 0.75, and armR does the reverse. Both arms start at -17.5 but
	 * end at -20, so the first and last values differ by 2.5. The legs swing ±17.5, with legR
	 * going negative first, the opposite of Walk. Body and head get single keys only: body 20 with
	 * (0,-3,9), and head 55.
	 */
	public static final AnimationDefinition Sneak = AnimationDefinition.Builder.m_232275_(1f).m_232274_()
			.m_232279_("armL", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0f, KeyframeAnimations.m_253186_(-17.5f, 0, 0), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(0.25f, KeyframeAnimations.m_253186_(-27.5f, 0, 0), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(0.75f, KeyframeAnimations.m_253186_(0, 0, 0), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(1f, KeyframeAnimations.m_253186_(-20f, 0, 0), AnimationChannel.Interpolations.f_232229_)

			))
			.m_232279_("armL", new AnimationChannel(AnimationChannel.Targets.f_232250_,
					new Keyframe(0f, KeyframeAnimations.m_253126_(0, 5, 0), AnimationChannel.Interpolations.f_232229_)))
			.m_232279_("armR", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0f, KeyframeAnimations.m_253186_(-17.5f, 0, 0), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(0.25f, KeyframeAnimations.m_253186_(0f, 0, 0), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(0.75f, KeyframeAnimations.m_253186_(-27.5f, 0, 0), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(1f, KeyframeAnimations.m_253186_(-20f, 0, 0), AnimationChannel.Interpolations.f_232229_)

			))
			.m_232279_("armR", new AnimationChannel(AnimationChannel.Targets.f_232250_,
					new Keyframe(0f, KeyframeAnimations.m_253126_(0, 6, 0), AnimationChannel.Interpolations.f_232229_)))
			.m_232279_("legR", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0, 0), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(0.25f, KeyframeAnimations.m_253186_(-17.5f, 0, 0), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(0.75f, KeyframeAnimations.m_253186_(17.5f, 0, 0), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(1f, KeyframeAnimations.m_253186_(0f, 0, 0), AnimationChannel.Interpolations.f_232229_)

			))
			.m_232279_("legL", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0, 0), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(0.25f, KeyframeAnimations.m_253186_(17.5f, 0, 0), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(0.75f, KeyframeAnimations.m_253186_(-17.5f, 0, 0), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(1f, KeyframeAnimations.m_253186_(0f, 0, 0), AnimationChannel.Interpolations.f_232229_)
			))
			.m_232279_("body", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0f, KeyframeAnimations.m_253186_(20, 0, 0), AnimationChannel.Interpolations.f_232229_)))
			.m_232279_("body", new AnimationChannel(AnimationChannel.Targets.f_232250_,
					new Keyframe(0f, KeyframeAnimations.m_253126_(0, -3, 9), AnimationChannel.Interpolations.f_232229_)))
			.m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0f, KeyframeAnimations.m_253186_(55f, 0, 0), AnimationChannel.Interpolations.f_232229_)))
			.m_232282_();

	/**
	 * In Crouch each arm holds a single f_232251_ key of -52.5, and the arms get different
	 * f_232250_ keys, (0,5,6) and (0,6,7). Only the legs change over time: legR goes to +17.5 at
	 * 0.25 and -17.5 at 0.75, legL mirrors it, and both shift by (0,0,-4). Body keeps Sneak's 20
	 * but with (0,-14,2), and the head is 85.
	 */
	public static final AnimationDefinition Crouch = AnimationDefinition.Builder.m_232275_(1f).m_232274_()
			.m_232279_("armL", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0f, KeyframeAnimations.m_253186_(-52.5f, 0, 0), AnimationChannel.Interpolations.f_232229_)

			))
			.m_232279_("armL", new AnimationChannel(AnimationChannel.Targets.f_232250_,
					new Keyframe(0f, KeyframeAnimations.m_253126_(0, 5, 6), AnimationChannel.Interpolations.f_232229_)))
			.m_232279_("armR", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0f, KeyframeAnimations.m_253186_(-52.5f, 0, 0), AnimationChannel.Interpolations.f_232229_)))
			.m_232279_("armR", new AnimationChannel(AnimationChannel.Targets.f_232250_,
					new Keyframe(0f, KeyframeAnimations.m_253126_(0, 6, 7), AnimationChannel.Interpolations.f_232229_)))
			.m_232279_("legR", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0, 0), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(0.25f, KeyframeAnimations.m_253186_(17.5f, 0, 0), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(0.75f, KeyframeAnimations.m_253186_(-17.5f, 0, 0), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(1f, KeyframeAnimations.m_253186_(0f, 0, 0), AnimationChannel.Interpolations.f_232229_)

			))
			.m_232279_("legR", new AnimationChannel(AnimationChannel.Targets.f_232250_,
					new Keyframe(0f, KeyframeAnimations.m_253126_(0, 0, -4), AnimationChannel.Interpolations.f_232229_)))
			.m_232279_("legL", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0, 0), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(0.25f, KeyframeAnimations.m_253186_(-17.5f, 0, 0), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(0.75f, KeyframeAnimations.m_253186_(17.5f, 0, 0), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(1f, KeyframeAnimations.m_253186_(0f, 0, 0), AnimationChannel.Interpolations.f_232229_)
			))
			.m_232279_("legL", new AnimationChannel(AnimationChannel.Targets.f_232250_,
					new Keyframe(0f, KeyframeAnimations.m_253126_(0, 0, -4), AnimationChannel.Interpolations.f_232229_)))
			.m_232279_("body", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0f, KeyframeAnimations.m_253186_(20, 0, 0), AnimationChannel.Interpolations.f_232229_)))
			.m_232279_("body", new AnimationChannel(AnimationChannel.Targets.f_232250_,
					new Keyframe(0f, KeyframeAnimations.m_253126_(0, -14, 2), AnimationChannel.Interpolations.f_232229_)))
			.m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0f, KeyframeAnimations.m_253186_(85f, 0, 0), AnimationChannel.Interpolations.f_232229_)))
			.m_232282_();


	/**
	 * Crawl's keys run from 0 to 4, which matches its 4f argument. armR's values are armL's with
	 * the third component negated (90, 165, 7.5, 90 against -90, -165, -7.5, -90), so the arms
	 * move as mirror images and each ends on its starting value. legR's two keys are both zero,
	 * legL and body get no channel, and the head holds -90.
	 */
	public static final AnimationDefinition Crawl = AnimationDefinition.Builder.m_232275_(4f).m_232274_()
			.m_232279_("armL", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0f, KeyframeAnimations.m_253186_(0, 0, 90), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(1, KeyframeAnimations.m_253186_(0, 0, 165), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(3, KeyframeAnimations.m_253186_(0, 0, 7.5f), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(4f, KeyframeAnimations.m_253186_(0, 0, 90), AnimationChannel.Interpolations.f_232229_)
			))
			.m_232279_("armR", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0f, KeyframeAnimations.m_253186_(0, 0, -90), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(1, KeyframeAnimations.m_253186_(0, 0, -165), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(3, KeyframeAnimations.m_253186_(0, 0, -7.5f), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(4f, KeyframeAnimations.m_253186_(0, 0, -90), AnimationChannel.Interpolations.f_232229_)
			))
			.m_232279_("legR", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0f, KeyframeAnimations.m_253186_(0, 0, 0), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(0.25f, KeyframeAnimations.m_253186_(0, 0, 0), AnimationChannel.Interpolations.f_232229_)
			))
			.m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0f, KeyframeAnimations.m_253186_(-90, 0, 0), AnimationChannel.Interpolations.f_232229_)
					)).m_232282_();

}
