/*
 * Draws VoidMobileEntity with the same SmallVoidModel class and SMALL_VOID_LAYER that
 * SmallVoidRenderer uses, so the two share geometry and differ only in texture. The render type is
 * built from the voidmobile texture returned by m_5478_.
 */
package net.dornedor.moonsp.entity.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dornedor.moonsp.entity.client.ModModelLayers;
import net.dornedor.moonsp.entity.client.model.SmallVoidModel;
import net.dornedor.moonsp.entity.custom.VoidMobileEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class VoidMobileRenderer extends MobRenderer<VoidMobileEntity, SmallVoidModel<VoidMobileEntity>> {

    public VoidMobileRenderer(EntityRendererProvider.Context context) {
        // The model is typed to VoidMobileEntity but baked from the small void layer. Any edit to
        // SMALL_VOID_LAYER reshapes this entity as well.
        super(context, new SmallVoidModel<>(context.m_174023_(ModModelLayers.SMALL_VOID_LAYER)), 0.0f);
    }

    @Override
    public ResourceLocation m_5478_(VoidMobileEntity entity) {
        return new ResourceLocation("moonsp", "textures/entity/voidmobile.png");
    }

    @Override
    protected RenderType m_7225_(VoidMobileEntity entity, boolean bodyVisible, boolean translucent, boolean outline) {
        // Routes through m_5478_, so the render type stays tied to voidmobile.png. The boolean
        // flags are ignored.
        return RenderType.m_110452_(m_5478_(entity));
    }

    @Override
    public void m_7392_(VoidMobileEntity entity, float entityYaw, float partialTicks, PoseStack matrixStack,
                       MultiBufferSource buffer, int packedLight) {
        // Only calls super; MobRenderer does the full draw.
        super.m_7392_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }
}
