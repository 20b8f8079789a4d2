/*
 * Replaces TalkNothingLeftProcedure's reply on a server level whose MoonWorldData.specialGuidance
 * is 1, answering instead with Minos Prime lines through playSoundAndMessage. execute chooses the
 * reply inside a task queued on MoonSP.ServerWorkHandler. Text with "show yourself" plays an
 * offset index, "what do i do" may start a chained scripted exchange, and any other text plays the
 * pre-drawn choice. playSoundAndMessage maps an index to a sound and a caption, plays the sound to
 * each listed player and broadcasts the caption. Other levels or guidance values leave the
 * original procedure untouched.
 */
package net.dornedor.moonsp.mixin;

import net.dornedor.moonsp.MoonSP;
import net.dornedor.moonsp.client.sound.ModSounds;
import net.dornedor.moonsp.data.MoonWorldData;
import net.mcreator.nomoon.network.NoMoonModVariables;
import net.mcreator.nomoon.procedures.TalkNothingLeftProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TalkNothingLeftProcedure.class)
public class MixinNothingLeft {

    /**
     * The ci.cancel() at the end skips the original procedure whenever both guards below pass.
     * This holds even if the delayed reply later produces nothing.
     */
    @Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
    private static void execute(LevelAccessor world, double x, double y, double z, Entity entity, String text, CallbackInfo ci) {

        // Non-server levels return before any cancel, so the original procedure still runs there.
        if (!(world instanceof ServerLevel serverLevel)) {
            return;
        }

        // specialGuidance comes from this mod's per-level saved data, and any value other than 1
        // keeps the original behaviour.
        MoonWorldData data = MoonWorldData.get(serverLevel);
        if (data.specialGuidance != 1) {
            return;
        }

        // Prepare for the sound options
        RandomSource random = world.m_213780_();
        // choice is drawn once, before the delay, and reused by both fallback branches. It feeds
        // playSoundAndMessage's switch, whose default covers any index past 8.
        int choice = random.m_188503_(9);// Random choice between the sound options

        // The reply runs later from the queued task. The lambda captures world, serverLevel, text,
        // entity and random.
        MoonSP.ServerWorkHandler.queueServerWork(Mth.m_216271_(random, 20, 40), () -> {

            if (!world.m_5776_()) {

                // Matching is case-insensitive and by substring, tested in order, so text
                // containing both phrases takes the "show yourself" branch.
                if (text.toLowerCase().contains("show yourself")) {
                    // The draw is shifted by 1, so a draw of 0 or 1 selects case 1 or 2.
                    playSoundAndMessage(serverLevel, random.m_188503_(2) + 1);
                }

                else if (text.toLowerCase().contains("what do i do")) {
                    // The speaker is assumed to be a ServerPlayer; any other entity type makes
                    // this cast throw ClassCastException inside the queued task.
                    ServerPlayer player = (ServerPlayer) entity;
                    // This gates on the player's m_8960_ result for no_moon:themoonisfull. When
                    // the gate fails, the player gets the ordinary choice line instead.
                    if (player.m_9236_() instanceof ServerLevel ? player.m_8960_().m_135996_(player.f_8924_.m_129889_().m_136041_(new ResourceLocation("no_moon:themoonisfull"))).m_8193_() : false) {
                        // When the gate passes but Command_Shattered is already true, neither a
                        // message nor a sound is produced.
                        if (!NoMoonModVariables.WorldVariables.get(world).Command_Shattered && !world.m_5776_()) {
                            PlayerList pl = world.m_7654_().m_6846_();
                            // The coordinates come from the world variables with a fixed Y of 275,
                            // so a Command_X of 100 and a Command_Z of -40 give "Go to 100 275
                            // -40".
                            pl.m_240416_(Component.m_237113_("<Nothing_Left> Go to " + NoMoonModVariables.WorldVariables.get(world).Command_X + " 275 " + NoMoonModVariables.WorldVariables.get(world).Command_Z + " to find the command block"), false);
                            // Each step queues the next one from inside its own task, so the
                            // delays add up and the steps keep this order.
                            MoonSP.ServerWorkHandler.queueServerWork(Mth.m_216271_(random, 20, 40), () -> {
                                playSoundAndMessage(serverLevel, random.m_188503_(2) + 4);
                                MoonSP.ServerWorkHandler.queueServerWork(Mth.m_216271_(random, 20, 40), () -> {
                                    pl.m_240416_(Component.m_237113_("<Nothing_Left> Uh oh, gotta go bye!"), false);
                                    MoonSP.ServerWorkHandler.queueServerWork(Mth.m_216271_(random, 20, 40), () -> {
                                        // Index 0 plays CRUSH.
                                        playSoundAndMessage(serverLevel, 0);
                                        MoonSP.ServerWorkHandler.queueServerWork(Mth.m_216271_(random, 20, 40), () -> {
                                            pl.m_240416_(Component.m_237113_("<Nothing_Left> OW?!"), false);
                                            MoonSP.ServerWorkHandler.queueServerWork(Mth.m_216271_(random, 20, 40), () -> {
                                                // An offset of 6 targets the THY END IS NOW cases 6
                                                // and 7 for draws of 0 or 1.
                                                playSoundAndMessage(serverLevel, random.m_188503_(2) + 6);
                                                MoonSP.ServerWorkHandler.queueServerWork(Mth.m_216271_(random, 20, 40), () -> {
                                                    pl.m_240416_(Component.m_237113_("<Nothing_Left> This dude is like, super rude!"), false);
                                                    MoonSP.ServerWorkHandler.queueServerWork(Mth.m_216271_(random, 20, 40), () -> {
                                                        pl.m_240416_(Component.m_237113_("<Nothing_Left> I'm out!"), false);
                                                    });
                                                });
                                            });
                                        });
                                    });
                                });
                            });
                        }
                    } else {
                        playSoundAndMessage(serverLevel, choice);
                    }
                }

                else {
                    playSoundAndMessage(serverLevel, choice);
                }
            }
        });
        // This is reached synchronously, before any queued task runs.
        ci.cancel();
    }

    // Method to play sound and display message in chat
    private static void playSoundAndMessage(ServerLevel serverLevel, int choice) {
        // Both locals are definitely assigned by every arm of the switch, including default.
        SoundEvent sound;
        String message;

        // Select a sound and message based on choice
        switch (choice) {
            // The paired indices (1–2, 4–5, 6–7) share a caption but play different sounds.
            case 0 -> {
                sound = ModSounds.CRUSH.get();
                message = "CRUSH";
            }
            case 1 -> {
                sound = ModSounds.DIE.get();
                message = "DIE";
            }
            case 2 -> {
                sound = ModSounds.DIE2.get();
                message = "DIE";
            }
            case 3 -> {
                sound = ModSounds.JUDGEMENT.get();
                message = "JUDGEMENT";
            }
            case 4 -> {
                sound = ModSounds.PREPARE_THYSELF.get();
                message = "PREPARE THYSELF";
            }
            case 5 -> {
                sound = ModSounds.PREPARE_THYSELF2.get();
                message = "PREPARE THYSELF";
            }
            case 6 -> {
                sound = ModSounds.THY_END_IS_NOW.get();
                message = "THY END IS NOW";
            }
            case 7 -> {
                sound = ModSounds.THY_END_IS_NOW2.get();
                message = "THY END IS NOW";
            }
            case 8 -> {
                sound = ModSounds.USELESS.get();
                message = "USELESS";
            }
            // Any index outside 0–8 falls back to CRUSH, the same as case 0.
            default -> {
                sound = ModSounds.CRUSH.get();
                message = "CRUSH";
            }
        }

        // Play the selected sound for all players
        for (ServerPlayer p : serverLevel.m_7654_().m_6846_().m_11314_()) {
            // Each player in the list gets the sound at volume and pitch 1.0 on the MASTER source.
            p.m_6330_(sound, SoundSource.MASTER, 1.0F, 1.0F);
        }

        // Display the message in chat
        serverLevel.m_7654_().m_6846_().m_240416_(Component.m_237113_("<Minos Prime> " + message), false);
    }
}
