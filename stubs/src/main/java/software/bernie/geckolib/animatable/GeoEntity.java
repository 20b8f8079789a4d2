// Stand-in for GeckoLib's GeoEntity: a marker for entities a GeoModel animates.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
}
