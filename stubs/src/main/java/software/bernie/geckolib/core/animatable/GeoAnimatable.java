// Stand-in for GeckoLib's GeoAnimatable: a marker for what a GeoModel animates.
package software.bernie.geckolib.core.animatable;

public interface GeoAnimatable {
}
