/*
 * Checks the fail_moon world flag each time the core entity's initial-spawn procedure runs.
 * Because the variables are read fresh on every call, changing the flag affects only later spawns,
 * and entities already spawned are left alone.
 */
package net.dornedor.moonsp.mixin;

import net.mcreator.nomoon.network.NoMoonModVariables;
import net.mcreator.nomoon.procedures.TheCoreEntityOnInitialEntitySpawnProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Once fail_moon is set, the core entity is discarded on its initial spawn
 * and the original TheCoreEntityOnInitialEntitySpawnProcedure.execute is skipped.
 */
@Mixin(TheCoreEntityOnInitialEntitySpawnProcedure.class)
public class VoidCarMixin {

	/**
	 * When fail_moon is false, the method returns without cancelling and the original procedure
	 * runs.
	 */
	@Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
	private static void discardCore(LevelAccessor world, Entity entity, CallbackInfo ci) {
		NoMoonModVariables.WorldVariables variables = NoMoonModVariables.WorldVariables.get(world);
		if (variables.fail_moon) {
			entity.m_142687_(Entity.RemovalReason.DISCARDED);
			// Cancelling after the discard keeps the original spawn procedure from acting on the
			// removed entity.
			ci.cancel();
		}
	}
}
