// Stand-in for GeckoLib's GeoModel: resources, the bones of the geo JSON, and the custom-animation hook.
package software.bernie.geckolib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.data.EntityModelData;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {}

    public AnimationProcessor<T> getAnimationProcessor() { return processor; }

    // Host: what GeckoLib's renderer does each frame: fresh bones from the current model, the entity's
    // model data, then the hook.
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        // Bones are read again from the model file on each call, so a rotation set in the previous
        // call is lost, unlike GeckoLib, which keeps its baked bones.
        processor.setBones(readBones(getModelResource(animatable)));
        if (animatable instanceof Entity entity) {
            animationState.setAnimationTick(entity.f_19797_ + animationState.getPartialTick());
            float netHeadYaw = entity instanceof LivingEntity living ? living.f_20885_ - living.f_20883_ : 0.0F;
            // isSitting and isChild are always false here, whereas GeckoLib's renderer sets them
            // from the entity's riding and baby state.
            animationState.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(false, false, netHeadYaw, entity.m_146909_()));
        }
        setCustomAnimations(animatable, instanceId, animationState);
    }

    private static List<GeoBone> readBones(ResourceLocation model) {
        String id = model.toString();
        String path = "assets/" + id.replaceFirst(":", "/");
        try (InputStream in = GeoModel.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalArgumentException("Unable to find model file: " + id);
            JsonElement geometry = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("minecraft:geometry").get(0);
            List<GeoBone> bones = new ArrayList<>();
            JsonElement list = geometry.getAsJsonObject().get("bones");
            if (list != null) list.getAsJsonArray().forEach(b -> bones.add(new GeoBone(b.getAsJsonObject().get("name").getAsString())));
            return bones;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
