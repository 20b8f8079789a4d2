// Stand-in for Minecraft's LivingEntityRenderer: poses the model and hands it the buffer of its render type.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    public final M model;
    public final float shadowRadius;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack pose, MultiBufferSource buffer, int light) {
        pose.m_85836_();
        float netHeadYaw = (float) Math.IEEEremainder(entity.m_146908_() - entityYaw, 360);
        // Limb swing and its amount are always 0 and no render layers follow, unlike the game.
        model.m_6973_(entity, 0, 0, entity.f_19797_ + partialTicks, netHeadYaw, entity.m_146909_());
        RenderType type = m_7225_(entity, true, false, false);
        if (type != null) model.m_7695_(pose, buffer.m_6299_(type), light, OverlayTexture.f_118083_, 1, 1, 1, 1);
        pose.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, pose, buffer, light);
    }

    /**
     * Always cutout-no-cull of the texture; the game asks the model for its type and may return
     * null.
     */
    protected RenderType m_7225_(T entity, boolean bodyVisible, boolean translucent, boolean outline) {
        return RenderType.m_110452_(m_5478_(entity));
    }
}
