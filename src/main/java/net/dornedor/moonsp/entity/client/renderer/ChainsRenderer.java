/*
 * Draws each ChainsEntity with a ChainsModel built from ModModelLayers.CHAINS_LAYER and a fixed
 * texture in the moonsp namespace. m_7225_ builds its render type from whatever m_5478_ returns,
 * so changing the texture path changes both at once.
 */
package net.dornedor.moonsp.entity.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dornedor.moonsp.entity.client.ModModelLayers;
import net.dornedor.moonsp.entity.client.model.ChainsModel;
import net.dornedor.moonsp.entity.custom.ChainsEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ChainsRenderer extends MobRenderer<ChainsEntity, ChainsModel<ChainsEntity>> {

    public ChainsRenderer(EntityRendererProvider.Context context) {
        // The model is built once, here, from the layer that context.m_174023_ returns. The
        // trailing 0.0f is the third argument to the MobRenderer constructor.
        super(context, new ChainsModel<>(context.m_174023_(ModModelLayers.CHAINS_LAYER)), 0.0f);
    }

    @Override
    public ResourceLocation m_5478_(ChainsEntity entity) {
        return new ResourceLocation("moonsp", "textures/entity/chains.png");
    }

    @Override
    protected RenderType m_7225_(ChainsEntity entity, boolean bodyVisible, boolean translucent, boolean outline) {
        // Calls m_5478_ instead of repeating the path, so the render type always follows the
        // texture. The three boolean flags are not used.
        return RenderType.m_110452_(m_5478_(entity));
    }


    @Override
    public void m_7392_(ChainsEntity entity, float entityYaw, float partialTicks, PoseStack matrixStack,
                       MultiBufferSource buffer, int packedLight) {
        // Adds nothing to the super call, so all drawing comes from MobRenderer.
        super.m_7392_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }
}
