/*
 * Draws WD69420Entity with a WD69420Model baked from ModModelLayers.WD69420_LAYER and the wd69420
 * texture. Its render type is built from m_5478_ through RenderType.m_110452_, following the same
 * pattern as the chains and small void renderers.
 */
package net.dornedor.moonsp.entity.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dornedor.moonsp.entity.client.ModModelLayers;
import net.dornedor.moonsp.entity.client.model.WD69420Model;
import net.dornedor.moonsp.entity.custom.WD69420Entity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class WD69420Renderer extends MobRenderer<WD69420Entity, WD69420Model<WD69420Entity>> {

    public WD69420Renderer(EntityRendererProvider.Context context) {
        // The model comes from context.m_174023_ once per renderer, and 0.0f goes to MobRenderer
        // as the third argument.
        super(context, new WD69420Model<>(context.m_174023_(ModModelLayers.WD69420_LAYER)), 0.0f);
    }

    @Override
    public ResourceLocation m_5478_(WD69420Entity entity) {
        return new ResourceLocation("moonsp", "textures/entity/wd69420.png");
    }

    @Override
    protected RenderType m_7225_(WD69420Entity entity, boolean bodyVisible, boolean translucent, boolean outline) {
        // Uses the texture from m_5478_, so the texture path only needs to change in one place.
        // The three flags do not affect the result.
        return RenderType.m_110452_(m_5478_(entity));
    }

    @Override
    public void m_7392_(WD69420Entity entity, float entityYaw, float partialTicks, PoseStack matrixStack,
                       MultiBufferSource buffer, int packedLight) {
        // Adds nothing to the super call.
        super.m_7392_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }
}
