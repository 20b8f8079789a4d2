package net.dornedor.moonsp.entity.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

/**
 * A block-wide statue two blocks high: a body with a head on top that turns toward what it looks
 * at. Part names here must match those built in createBodyLayer.
 */
public class WD69420Model<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root;
    private final ModelPart body;
    /**
     * The head is kept in its own field so m_6973_ can set its angles each frame.
     */
    private final ModelPart head;

    /**
     * Body and head are children of root, so both lookups go through this.root.
     */
    public WD69420Model(ModelPart root) {
        this.root = root.m_171324_("root");
        this.body = this.root.m_171324_("body");
        this.head = this.root.m_171324_("head");
    }

    /**
     * The body covers model y 0 to 24 and the head y -8 to 0. That is 32 units, which is two
     * blocks.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // y 24 is the entity's feet in model space.
        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // Body is 16 wide and 24 high; with the 8-high head the model fills the 1 by 2 hitbox.
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-8.0F, -24.0F, -4.0F, 16.0F, 24.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.f_171404_);

        // The head pivots on the top of the body, so yaw and pitch turn it in place.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -24.0F, 0.0F));

        // Body unfolds to 48 by 32 at 0,0 and the head to 32 by 16 at 0,32, inside 64 by 64.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Only netHeadYaw and headPitch are used. Both arrive in degrees.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Reset first so the head angles replace the previous frame's instead of adding to them.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
        // Degrees to radians.
        this.head.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);
        // Worked example: a headPitch of 30 gives about 0.524 radians, and a yaw of 90 gives about
        // 1.571.
        this.head.f_104203_ = headPitch * ((float)Math.PI / 180F);
    }

    /**
     * The colour and alpha reach the body and the head alike through root.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * The pose reset in m_6973_ starts from this part, so it covers the head before the new angles
     * are set.
     */
    @Override
    public ModelPart m_142109_() {
        return root;
    }
}
