/*
 * Intercepts the dark chat procedure to answer certain chat texts with scripted reply lines.
 * Keyword tests run in a fixed order and the first match wins. A match queues its replies,
 * sometimes sets the saved progression stage to 1, and cancels the original procedure; text that
 * matches nothing lets the original run. Each reply goes through queuemessage, which raises a
 * shared chatting flag and counter that the last delivered line resets.
 */
package net.dornedor.moonsp.mixin;

import net.dornedor.moonsp.MoonSP;
import net.dornedor.moonsp.data.MoonWorldData;
import net.mcreator.nomoon.network.NoMoonModVariables;
import net.mcreator.nomoon.procedures.DarkChatProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = DarkChatProcedure.class, remap = false)
public abstract class ChatCommandProcedureMixin {
    // Reply lines queued and not yet sent
    @Unique private static int moonsp$pendingLines = 0;

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void OverrideDarkChat(LevelAccessor world, Entity entity, String text, CallbackInfo ci) {
        // A null entity or text returns without cancelling, so the original procedure still runs.
        if (entity == null)
            return;
        if (text == null)
            return;

        if (text.toLowerCase().contains("nothing_left")) {
            queuemessage("§d<§kd0rk§r§d> I think my cousin ate him", world, 0);
            queuemessage("§5<§kthe_dark§r§5> Why would you say that?!", world, 1);
            // The cast needs a ServerLevel. The data is then marked dirty so the new stage is
            // saved.
            MoonWorldData.get((ServerLevel) world).progressionStage = 1;
            MoonWorldData.get((ServerLevel) world).m_77762_();
            ci.cancel();
        } else if (text.toLowerCase().contains("altar")) {
            queuemessage("§d<§kd0rk§r§d> Oh only billy knows how to make those", world, 0);
            queuemessage("§d<§kd0rk§r§d> He's not here right now though", world, 1);
            MoonWorldData.get((ServerLevel) world).progressionStage = 1;
            MoonWorldData.get((ServerLevel) world).m_77762_();
            ci.cancel();
        } else if (text.toLowerCase().contains("beat")
                && (text.toLowerCase().contains("can") || text.toLowerCase().contains("could"))) {
            if (text.toLowerCase().contains("slendy")) {
                queuemessage("§d<§kd0rk§r§d> I would never hurt my pookie.", world, 0);
            } else if (text.toLowerCase().contains("voib")) {
                queuemessage("§d<§kd0rk§r§d> Who is that??", world, 0);
                queuemessage("§d<§kd0rk§r§d> I know of something similar though.", world, 1);
            }
            else {
                queuemessage("§d<§kd0rk§r§d> I'd win.", world, 0);

                // Text naming none of billy, dark or void gets only the single line above.
                if (text.toLowerCase().contains("billy")) {
                    queuemessage("§5<§kthe_dark§r§5> You absolutely cannot, take your meds.",
                            world, 1);
                } else if (text.toLowerCase().contains("dark")) {
                    queuemessage("§d§kd0rk§r§d §rwas slain by §5§kthe_dark§r§5",
                            world, 1);
                    queuemessage("§5<§kthe_dark§r§5> You wish..", world, 2);
                } else if (text.toLowerCase().contains("void")) {
                    queuemessage("§5<§kthe_dark§r§5> Heretic...", world,
                            1);
                }
            }
            // This branch always cancels, since each inner path queues at least one line.
            ci.cancel();
        } else if (text.toLowerCase().contains("show yourself")) {
            // Queues four lines at orders 0 to 3 and leaves the progression stage unchanged.
            queuemessage("§d<§kd0rk§r§d> Sure!", world, 0);
            queuemessage("§d<§kd0rk§r§d> Eeh how do I enter their world again?", world, 1);
            queuemessage("§5<§kthe_dark§r§5> Piss off you're not going there dumbass", world,
                    2);
            queuemessage("§d<§kd0rk§r§d> Aww...", world, 3);
            ci.cancel();
        }
    }

    // Helper function for queueing chat messages.
    private static void queuemessage(String msg, LevelAccessor world, int order) {
		// The flag is raised and synced before the line is queued, so it is already set while
		// replies are pending.
		var variables = NoMoonModVariables.WorldVariables.get(world);
        variables.Nothing_Left_Chatting = true;
        variables.syncData(world);
        moonsp$pendingLines++;

        final RandomSource rand = world.m_213780_();

        // The delay comes from an inclusive range that moves up 100 per order; order 2 gives 300
        // to 400. A later line never fires before an earlier one, though neighbours can both land
        // on the shared endpoint.
        MoonSP.ServerWorkHandler.queueServerWork(Mth.m_216271_(rand, 100 + 100 * order, 200 + 100 * order), () -> {
            if (!(world.m_5776_())) {
                // Without a server the line is dropped, but the counter below still counts down.
                if (world.m_7654_() != null) {
                    world.m_7654_().m_6846_().m_240416_(
                            Component.m_237113_(msg),
                            false);
                }
            }

            // Only the last pending line clears the shared flag.
            if (--moonsp$pendingLines > 0) return;
            NoMoonModVariables.WorldVariables.get(world).Nothing_Left_Chatting = false;
            NoMoonModVariables.WorldVariables.get(world).syncData(world);
        });
    }
}
