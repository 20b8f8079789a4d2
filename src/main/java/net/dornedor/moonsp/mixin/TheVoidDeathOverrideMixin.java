/*
 * Extends the end of TheVoidEntityDiesProcedure.execute on a server level. It spawns a SMALL_VOID
 * at the death position with a random rotation, schedules two chat lines with sounds through
 * NoMoonMod.queueServerWork, and sets The_Void_Killed in the world variables. Because the
 * injection runs at TAIL, the original procedure's effects happen first. The flag is set and
 * synced immediately, before either scheduled message fires.
 */
package net.dornedor.moonsp.mixin;

import net.dornedor.moonsp.client.sound.ModSounds;
import net.dornedor.moonsp.entity.ModEntities;
import net.mcreator.nomoon.NoMoonMod;
import net.mcreator.nomoon.network.NoMoonModVariables;
import net.mcreator.nomoon.procedures.TheVoidEntityDiesProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * remap=false at class level also applies to the injection below.
 */
@Mixin(value = TheVoidEntityDiesProcedure.class, remap = false)
public abstract class TheVoidDeathOverrideMixin {

	/**
	 * The full descriptor pins the void execute overload taking LevelAccessor and three doubles.
	 */
	@Inject(
		method = "execute(Lnet/minecraft/world/level/LevelAccessor;DDD)V",
		at = @At("TAIL")
	)
	private static void injectAfterDeath(LevelAccessor world, double x, double y, double z, CallbackInfo ci) {
		// Only server levels spawn, schedule and set the flag; on any other level the injection
		// does nothing.
		if (world instanceof ServerLevel serverLevel) {
			// The entity spawns at the block containing the death coordinates, and the spawn
			// result may be null.
			Entity entity = ModEntities.SMALL_VOID.get().m_262496_(serverLevel, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED);
			if (entity != null) {
				// A random draw scaled by 360.0F is passed to m_146922_, so a draw of 0.5 gives
				// 180.
				entity.m_146922_(serverLevel.m_213780_().m_188501_() * 360.0F);
			}
			// The second line is queued from inside the first task, so it follows 40 after the
			// first, which is 80 after death.
			NoMoonMod.queueServerWork(40, () -> {
				if (!world.m_5776_()) {
					world.m_7654_().m_6846_().m_240416_(Component.m_237113_("<The Void> Wait..."), false);
				}
				for (ServerPlayer player : world.m_7654_().m_6846_().m_11314_()) {
					// Each listed player hears the sound at volume 15.0F.
					player.m_6330_(ModSounds.WAIT.get(), SoundSource.MASTER, 15.0F, 1.0F);
				}
				NoMoonMod.queueServerWork(40, () -> {
					if (!world.m_5776_()) {
						world.m_7654_().m_6846_().m_240416_(Component.m_237113_("<The Void> Why am i marketable now?"), false);
					}
					for (ServerPlayer player : world.m_7654_().m_6846_().m_11314_()) {
						player.m_6330_(ModSounds.MARKETABLE.get(), SoundSource.MASTER, 15.0F, 1.0F);
					}
				});
			});
			// This runs right away, before either scheduled message.
			NoMoonModVariables.WorldVariables variables = NoMoonModVariables.WorldVariables.get(world);
			variables.The_Void_Killed = true;
			// The sync comes after the write, so the new flag value is what gets propagated.
			variables.syncData(world);
		}
	}
}
