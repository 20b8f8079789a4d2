/*
 * Replaces the Billy entity tick procedure with a one-time despawn timer. Every call is cancelled,
 * so the original tick logic never runs. The first call for a given entity schedules three things:
 * a broadcast leave message, its removal, and clearing of the Billy_One world variable.
 */
package net.dornedor.moonsp.mixin;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.dornedor.moonsp.MoonSP;
import net.mcreator.nomoon.network.NoMoonModVariables;
import net.mcreator.nomoon.procedures.BillyOnEntityTickUpdateProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = BillyOnEntityTickUpdateProcedure.class)
public class BillyTickMixin {
    /**
     * The Billy entities whose despawn is scheduled: each one gets its own on its first tick.
     */
    @Unique private static final Set<Entity> moonsp$startDespawn = Collections.newSetFromMap(new WeakHashMap<>());

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
    private static void onTick(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        // add returns true only for an entity not yet in the set, so later ticks of the same
        // entity queue nothing more.
        if (moonsp$startDespawn.add(entity)) {
            // After the delay of 2400, the task acts only if the entity's level is server side.
            MoonSP.ServerWorkHandler.queueServerWork(2400, () -> {
                if (!entity.m_9236_().m_5776_()) {
                    world.m_7654_().m_6846_().m_240416_(
                            Component.m_237113_("§eSisyphus Prime left the game"),
                            false);
                    entity.m_146870_();
                    // Clearing Billy_One and syncing tells the rest of the game that no Billy is
                    // present.
                    NoMoonModVariables.WorldVariables.get(world).Billy_One = false;
                    NoMoonModVariables.WorldVariables.get(world).syncData(world);
                }
            });
        }
        ci.cancel();
    }
}
