/*
 * Draws SmallVoidEntity with a SmallVoidModel built from ModModelLayers.SMALL_VOID_LAYER and the
 * small_void texture. The render type is made by passing the texture from m_5478_ to
 * RenderType.m_110452_, so both stay tied to that one path.
 */
package net.dornedor.moonsp.entity.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dornedor.moonsp.entity.client.ModModelLayers;
import net.dornedor.moonsp.entity.client.model.SmallVoidModel;
import net.dornedor.moonsp.entity.custom.SmallVoidEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class SmallVoidRenderer extends MobRenderer<SmallVoidEntity, SmallVoidModel<SmallVoidEntity>> {

    public SmallVoidRenderer(EntityRendererProvider.Context context) {
        // SMALL_VOID_LAYER is also used by VoidMobileRenderer, so a change to that layer changes
        // both renderers. The model is fetched once through context.m_174023_.
        super(context, new SmallVoidModel<>(context.m_174023_(ModModelLayers.SMALL_VOID_LAYER)), 0.0f);
    }

    @Override
    public ResourceLocation m_5478_(SmallVoidEntity entity) {
        return new ResourceLocation("moonsp", "textures/entity/small_void.png");
    }

    @Override
    protected RenderType m_7225_(SmallVoidEntity entity, boolean bodyVisible, boolean translucent, boolean outline) {
        // Takes its texture from m_5478_ rather than a second literal. bodyVisible, translucent
        // and outline have no effect on the result.
        return RenderType.m_110452_(m_5478_(entity));
    }

    @Override
    public void m_7392_(SmallVoidEntity entity, float entityYaw, float partialTicks, PoseStack matrixStack,
                       MultiBufferSource buffer, int packedLight) {
        // Only delegates; MobRenderer does the full draw.
        super.m_7392_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }
}
