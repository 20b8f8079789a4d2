/*
 * Builds and animates the chains model: two crossed frames of flat panels under one tilted root,
 * spun continuously while the entity's spin state runs. createBodyLayer defines the part tree, the
 * constructor looks up the same part names in the baked tree, and setupAnim resets every pose
 * before applying the spin keyframes each frame.
 */
package net.dornedor.moonsp.entity.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.dornedor.moonsp.entity.custom.ChainsEntity;
import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

public class ChainsModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root;
    private final ModelPart bone;
    private final ModelPart bone2;

    /**
     * These names must match the ones created in createBodyLayer, otherwise the child lookup finds
     * no part.
     */
    public ChainsModel(ModelPart root) {
        this.root = root.m_171324_("root");
        this.bone = this.root.m_171324_("bone");
        this.bone2 = this.root.m_171324_("bone2");
    }
    /**
     * A looping two-second animation with a keyframe every half second, each a further quarter
     * turn: bone turns about z and bone2 about y. Values between keyframes are interpolated, so at
     * 0.75 s bone sits between -90 and -180 degrees. Ending at -360, which matches the 0 pose,
     * lets the loop restart without a visible jump.
     */
    public static final AnimationDefinition spin = AnimationDefinition.Builder.m_232275_(2.0F).m_232274_()
            .m_232279_("bone", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -90.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -180.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.5F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -270.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(2.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -360.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("bone2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(0.0F, -90.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, -180.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.5F, KeyframeAnimations.m_253186_(0.0F, -270.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(2.0F, KeyframeAnimations.m_253186_(0.0F, -360.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The root is lowered 5 units and tilted -0.7854 rad, a quarter of pi or 45 degrees, about
        // x, so the whole assembly sits at that angle.
        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 5.0F, 0.0F, -0.7854F, 0.0F, 0.0F));

        // Two zero-width panels, 16 tall and 3 deep, stand at x = -8 and x = 8; the cube_r1 and
        // cube_r2 children below reuse the same panel turned 1.5708 rad (90 degrees) about z, so
        // they lie crosswise between them.
        PartDefinition bone = root.m_171599_("bone", CubeListBuilder.m_171558_().m_171514_(0, -3).m_171488_(-8.0F, -8.0F, -2.0F, 0.0F, 16.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(0, -3).m_171488_(8.0F, -8.0F, -2.0F, 0.0F, 16.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        bone.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, -3).m_171488_(1.0F, -16.0F, -2.0F, 0.0F, 16.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.0F, -9.0F, 0.0F, 0.0F, 0.0F, 1.5708F));

        bone.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(0, -3).m_171488_(1.0F, -16.0F, -2.0F, 0.0F, 16.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.0F, 7.0F, 0.0F, 0.0F, 0.0F, 1.5708F));

        // Same panels as bone, but posed -90 degrees about x and -45 degrees about y, so the
        // second frame crosses the first instead of overlapping it.
        PartDefinition bone2 = root.m_171599_("bone2", CubeListBuilder.m_171558_().m_171514_(0, -3).m_171488_(-8.0F, -8.0F, -2.0F, 0.0F, 16.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(0, -3).m_171488_(8.0F, -8.0F, -2.0F, 0.0F, 16.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, -0.7854F, 0.0F));

        bone2.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(0, -3).m_171488_(1.0F, -16.0F, -2.0F, 0.0F, 16.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.0F, -9.0F, 0.0F, 0.0F, 0.0F, 1.5708F));

        bone2.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(0, -3).m_171488_(1.0F, -16.0F, -2.0F, 0.0F, 16.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.0F, 7.0F, 0.0F, 0.0F, 0.0F, 1.5708F));

        // The 16 by 16 texture size must match the texture the renderer binds, since the UV
        // offsets above are in that space.
        return LayerDefinition.m_171565_(meshdefinition, 16, 16);
    }


    /**
     * Every part is reset to its default pose first, because the animation writes offsets onto the
     * parts and would otherwise build up from frame to frame. Only a ChainsEntity drives the spin,
     * timed by ageInTicks; any other entity is left in the rest pose.
     */
    @Override
    public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
        if(entity instanceof ChainsEntity chains){
            this.m_233381_(chains.spinAnimationState, spin, ageInTicks);
        }
    }

    /**
     * Drawing starts at the "root" child, which carries the tilt and both frames, passing colour
     * and light through unchanged.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * The reset and animation lookups in setupAnim walk the parts under this returned part, so it
     * must be the node above bone and bone2.
     */
    @Override
    public ModelPart m_142109_() {
        return root;
    }

}
