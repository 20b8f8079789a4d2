package net.dornedor.moonsp.entity.client.renderer;

import net.dornedor.moonsp.entity.custom.ExplosiveVoidProjectile;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * The explosive void looks the same in flight as the small one.
 */
public class ExplosiveVoidProjectileRenderer extends SmallVoidProjectileRenderer<ExplosiveVoidProjectile> {

    /**
     * The small void's layer, texture and 0.25 scale are used unchanged.
     */
    public ExplosiveVoidProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
