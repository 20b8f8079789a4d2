/*
 * Draws UnusedWinningEntity with a UnusedWinningModel from ModModelLayers.UNUSED_WINNING_LAYER and
 * the unused_winning texture. Unlike the other renderers here, it does not override m_7225_, so
 * MobRenderer's own choice of render type applies.
 */
package net.dornedor.moonsp.entity.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dornedor.moonsp.entity.client.ModModelLayers;
import net.dornedor.moonsp.entity.client.model.UnusedWinningModel;
import net.dornedor.moonsp.entity.custom.UnusedWinningEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class UnusedWinningRenderer extends MobRenderer<UnusedWinningEntity, UnusedWinningModel<UnusedWinningEntity>> {

    public UnusedWinningRenderer(EntityRendererProvider.Context context) {
        // Builds the model once from the layer fetched with context.m_174023_ and passes 0.0f as
        // the third constructor argument.
        super(context, new UnusedWinningModel<>(context.m_174023_(ModModelLayers.UNUSED_WINNING_LAYER)), 0.0f);
    }

    @Override
    public ResourceLocation m_5478_(UnusedWinningEntity entity) {
        return new ResourceLocation("moonsp", "textures/entity/unused_winning.png");
    }

    @Override
    public void m_7392_(UnusedWinningEntity entity, float entityYaw, float partialTicks, PoseStack matrixStack,
                       MultiBufferSource buffer, int packedLight) {
        // Delegates unchanged to MobRenderer, which reads the texture through m_5478_.
        super.m_7392_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }
}
