// Stand-in for GeckoLib's CoreGeoBone: only what moonsp calls, plus the getters.
package software.bernie.geckolib.core.animatable.model;

public interface CoreGeoBone {
    String getName();
    float getRotX();
    float getRotY();
    float getRotZ();
    void setRotX(float value);
    void setRotY(float value);
    void setRotZ(float value);
}
