/*
 * Adds a synced integer special-guidance value to BillyEntity, exposes it through
 * BillySpecialGuidanceAccessor, saves it with the entity and adds float and look-at-player goals.
 * The intro mixin writes the value on the server, and the model mixin reads it on clients through
 * the synced entity data.
 */
package net.dornedor.moonsp.mixin;

import net.dornedor.moonsp.accessor.BillySpecialGuidanceAccessor;
import net.mcreator.nomoon.entity.BillyEntity;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BillyEntity.class)
public abstract class MixinBillyEntity implements BillySpecialGuidanceAccessor {

    /**
     * Created once when the class loads; each entity must register it in defineSynchedData before
     * get or set is called on it.
     */
    @Unique
    private static final EntityDataAccessor<Integer> MOONSP_SPECIAL_GUIDANCE =
            SynchedEntityData.defineId(BillyEntity.class, EntityDataSerializers.INT);

    @Inject(method = "registerGoals", at = @At("HEAD"))
    private void newGoals(CallbackInfo ci) {
        BillyEntity self = (BillyEntity) (Object) this;

        // Injected at HEAD, so these goals are added before the original registerGoals adds its
        // own. Priority 0 puts floating ahead of looking. LookAtPlayerGoal watches players within
        // 200 blocks with probability 1.0.
        self.goalSelector.addGoal(0, new FloatGoal(self));
        self.goalSelector.addGoal(1, new LookAtPlayerGoal(self, Player.class, 200.0F, 1.0F));

    }

    /**
     * Registered after the original definitions, with a default of 0 so the entity behaves
     * normally until something sets 1.
     */
    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void moonsp$defineData(CallbackInfo ci) {
        ((Entity)(Object)this).getEntityData()
            .define(MOONSP_SPECIAL_GUIDANCE, 0);
    }

    @Override
    public int moonsp$getSpecialGuidance() {
        return ((Entity)(Object)this).getEntityData()
            .get(MOONSP_SPECIAL_GUIDANCE);
    }

    @Override
    public void moonsp$setSpecialGuidance(int value) {
        ((Entity)(Object)this).getEntityData()
            .set(MOONSP_SPECIAL_GUIDANCE, value);
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void moonsp$saveSpecialGuidance(CompoundTag tag, CallbackInfo ci) {
        // Stored under its own key next to the entity's original save fields.
        tag.putInt("MoonspSpecialGuidance", moonsp$getSpecialGuidance());
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void moonsp$loadSpecialGuidance(CompoundTag tag, CallbackInfo ci) {
        // Saves without the key keep the defined default of 0.
        if (tag.contains("MoonspSpecialGuidance")) {
            moonsp$setSpecialGuidance(tag.getInt("MoonspSpecialGuidance"));
        }
    }
}
