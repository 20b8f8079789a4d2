// Stand-in for GeckoLib's DataTicket: a typed key for AnimationState data, compared by identity.
package software.bernie.geckolib.core.object;

public class DataTicket<D> {
}
