// Stand-in for GeckoLib's AnimationState: what the model's animation handlers read.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.DataTicket;

public class AnimationState<T extends GeoAnimatable> {
    private final float partialTick;
    private final boolean isMoving;
    private final Map<DataTicket<?>, Object> data = new HashMap<>();
    private double animationTick;

    /**
     * The animatable, limbSwing and limbSwingAmount are dropped here, while GeckoLib's
     * AnimationState keeps them for its getters.
     */
    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
        this.partialTick = partialTick;
        this.isMoving = isMoving;
    }

    public float getPartialTick() { return partialTick; }
    public boolean isMoving() { return isMoving; }
    public double getAnimationTick() { return animationTick; }
    public void setAnimationTick(double tick) { animationTick = tick; }

    public <D> void setData(DataTicket<D> ticket, D value) { data.put(ticket, value); }

    @SuppressWarnings("unchecked")
    public <D> D getData(DataTicket<D> ticket) { return (D) data.get(ticket); }
}
