package net.dornedor.moonsp.procedures;

import java.util.Arrays;
import java.util.List;

import net.dornedor.moonsp.MoonSP;
import net.dornedor.moonsp.network.ModNetworking;
import net.dornedor.moonsp.network.PrisonMessagePacket;
import net.mcreator.nomoon.init.NoMoonModSounds;
import net.mcreator.nomoon.network.NoMoonModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class PrisonEnterProcedure {
	public static void execute(LevelAccessor world, double x, double z, Entity entity) {
		if (NoMoonModVariables.WorldVariables.get(world).fail_moon && entity instanceof ServerPlayer player) {
			// The three lists are parallel, one entry per message: index i gives the delay in
			// ticks, the display duration and the text. They must stay the same length because the
			// loop is bounded by timings.size().
			List<Integer> timings = Arrays.asList(200, 300, 400, 550);
			List<Integer> durations = Arrays.asList(50, 50, 100, 100);
			List<String> messages = Arrays.asList("A new prisoner?", "How peculiar...", "You're not supposed to be here, are you?", "Let's see if we can talk face to face...");

			// Play the ambient sound together with the first message, to the entering player alone
			MoonSP.ServerWorkHandler.queueServerWork(timings.get(0), () -> {
				player.m_6330_(NoMoonModSounds.HELL_IS_ON_ITS_WAY.get(), SoundSource.HOSTILE, 0.7F, 1);
			});

			int i = 0;
			while (i < timings.size()) {
				queueMessage(timings.get(i), durations.get(i), messages.get(i), world, player);

				i++;
			}
		}
	}

	private static void queueMessage(int delay, int duration, String msg, LevelAccessor world, ServerPlayer player) {
		MoonSP.ServerWorkHandler.queueServerWork(delay, () -> {
			// Play glitch sound every time, to the entering player alone
			player.m_6330_(NoMoonModSounds.GLITCH_1.get(), SoundSource.HOSTILE, 1, world.m_213780_().m_188503_(4) / 10.0F + 0.8f);
			// The title and the vignette are shown on that player's own client. Each message adds
			// 0.03 to the vignette, capped at 1. Four messages raise it by at most 0.12.
			ModNetworking.sendTo(player, new PrisonMessagePacket(msg, duration, 0.03f));

			// The vignette is switched off duration ticks after its message, for example 200 + 50
			// = 250 for the first one.
			MoonSP.ServerWorkHandler.queueServerWork(duration, () -> {
				ModNetworking.sendTo(player, new PrisonMessagePacket("", 0, 0f));

				// Fade-out phase
				for (int fadeStep = 0; fadeStep < 5; fadeStep++) {
					MoonSP.ServerWorkHandler.queueServerWork(fadeStep, () -> {
						ModNetworking.sendTo(player, new PrisonMessagePacket("", 0, -0.006f));
					});
				}
			});
		});
	}
}
