// Stand-in for GeckoLib's AnimationProcessor: holds the bones of the model last handled.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor<T extends GeoAnimatable> {
    private final Map<String, CoreGeoBone> bones = new LinkedHashMap<>();

    public CoreGeoBone getBone(String name) { return bones.get(name); }

    // Host: replaces the bones with those of a freshly read model.
    public void setBones(List<? extends CoreGeoBone> newBones) {
        bones.clear();
        newBones.forEach(b -> bones.put(b.getName(), b));
    }
}
