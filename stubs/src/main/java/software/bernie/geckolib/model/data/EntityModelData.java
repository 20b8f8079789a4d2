// Stand-in for GeckoLib's EntityModelData: only what moonsp reads.
package software.bernie.geckolib.model.data;

public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {
}
