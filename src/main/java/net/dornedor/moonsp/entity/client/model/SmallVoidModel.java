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
 * One cube filling the small void's 1x1 hitbox; shared by the small void, the voidmobile and the
 * thrown projectiles. Part names here must match those built in createBodyLayer.
 */
public class SmallVoidModel<T extends Entity> extends HierarchicalModel<T> {
    /**
     * This is the child part named "root", not the layer root passed in. Rendering and the pose
     * reset both start from it.
     */
    private final ModelPart root;
    private final ModelPart body;

    /**
     * Parts are looked up by name, and body sits under root rather than under the layer root.
     */
    public SmallVoidModel(ModelPart root) {
        this.root = root.m_171324_("root");
        this.body = this.root.m_171324_("body");
    }

    /**
     * Root pivots at y 24 and the body spans y -16 to 0 below it. The cube therefore covers model
     * y 8 to 24, one block high.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // y 24 is the entity's feet in model space, so the cube stands on the ground.
        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // 16 units is one block: the cube fills the 1 by 1 hitbox.
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-8.0F, -16.0F, -8.0F, 16.0F, 16.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.f_171404_);

        // A 16-unit cube unfolds to 64 by 32 from offset 0,0.
        return LayerDefinition.m_171565_(meshdefinition, 64, 32);
    }

    /**
     * Every argument is ignored, so the values any renderer passes make no difference to the pose.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // No head to turn; resetting keeps the cube in its built pose.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
    }

    /**
     * The colour and alpha pass unchanged to every part under root.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * The pose reset works through this part, so it reaches the body as well.
     */
    @Override
    public ModelPart m_142109_() {
        return root;
    }
}
