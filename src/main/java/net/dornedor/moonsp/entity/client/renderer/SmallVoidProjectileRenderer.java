/*
 * Draws a thrown projectile with the small void's cube model from SMALL_VOID_LAYER, scaled to a
 * quarter of its size and textured with the small void texture; the explosive void's renderer
 * extends it without changes, so any edit here changes both.
 */
package net.dornedor.moonsp.entity.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dornedor.moonsp.entity.client.ModModelLayers;
import net.dornedor.moonsp.entity.client.model.SmallVoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Draws a thrown void as a small void shrunk to its 0.25 box; also the base of the explosive one.
 */
public class SmallVoidProjectileRenderer<T extends Entity> extends EntityRenderer<T> {
    /**
     * ClientTest expects a flying projectile's first draw to use exactly this location.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("moonsp", "textures/entity/small_void.png");
    private final SmallVoidModel<T> model;

    public SmallVoidProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        // The model is built from the small void's layer, so a change to SmallVoidModel's parts
        // also changes how every projectile looks.
        this.model = new SmallVoidModel<>(context.m_174023_(ModModelLayers.SMALL_VOID_LAYER));
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // This call and m_85836_'s partner m_85849_ after the draw bracket the scaling, so keep
        // them paired around the model.
        poseStack.m_85836_();
        // The model fills one block; the projectile's box is 0.25.
        poseStack.m_85841_(0.25F, 0.25F, 0.25F);
        // The age is the tick count plus partialTicks, and the limb and head values are zero;
        // SmallVoidModel's m_6973_ only resets the pose, so none of them move the cube.
        model.m_6973_(entity, 0.0F, 0.0F, entity.f_19797_ + partialTicks, 0.0F, 0.0F);
        // Colour factors of 1 leave the texture's own colours unchanged.
        model.m_7695_(poseStack, buffer.m_6299_(RenderType.m_110452_(m_5478_(entity))), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
