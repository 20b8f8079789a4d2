/*
 * Stops the hive mind's initial spawn procedure and discards the entity when the world's fail_moon
 * variable is set and the entity's dimension id is no_moon:bedrock. In any other case the original
 * procedure runs.
 */
package net.dornedor.moonsp.mixin;

import net.mcreator.nomoon.network.NoMoonModVariables;
import net.mcreator.nomoon.procedures.TheHiveMindOnInitialEntitySpawnProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = TheHiveMindOnInitialEntitySpawnProcedure.class)
public class HiveMindMixin {
    @Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
    private static void discardInBedrock(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        // fail_moon is tested first, so the dimension id is built only when it is true.
        if (NoMoonModVariables.WorldVariables.get(world).fail_moon && entity.m_9236_().m_46472_().m_135782_().toString().equals("no_moon:bedrock")) {
            entity.m_142687_(Entity.RemovalReason.DISCARDED);
            ci.cancel();
        }
    }
}
