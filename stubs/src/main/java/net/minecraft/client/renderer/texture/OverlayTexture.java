// Stand-in for Minecraft's OverlayTexture: the "no overlay" value handed to models.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    /**
     * Fixed at 0 here; Minecraft's no-overlay value is nonzero.
     */
    public static final int f_118083_ = 0;

    private OverlayTexture() {}
}
