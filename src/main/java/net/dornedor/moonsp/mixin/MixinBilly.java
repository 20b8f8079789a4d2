/*
 * Takes over chat handled by BillyChatProcedure on the server when the world data's special
 * guidance is 1. Altar-related messages get their own delayed chat lines, sounds and an
 * instructions item instead of the original reply. The world variable Summon_Void_Altar picks the
 * path: the first altar mention sets it and plays a three-step sequence, and later mentions of
 * altar, paper or instructions only repeat the item hand-out. Each early return leaves the
 * callback uncancelled, so the original procedure still runs for those messages. Replies are
 * queued as delayed server work rather than sent at once.
 */
package net.dornedor.moonsp.mixin;

import net.dornedor.moonsp.MoonSP;
import net.dornedor.moonsp.client.sound.ModSounds;
import net.dornedor.moonsp.data.MoonWorldData;
import net.mcreator.nomoon.NoMoonMod;
import net.mcreator.nomoon.init.NoMoonModItems;
import net.mcreator.nomoon.network.NoMoonModVariables;
import net.mcreator.nomoon.procedures.BillyChatProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Targets the static execute method of BillyChatProcedure, so the injector below has to be static
 * to match it.
 */
@Mixin(BillyChatProcedure.class)
public class MixinBilly {

    /**
     * Runs before the original body; remap is off so the name execute is looked up as written
     * rather than through game mappings.
     */
    @Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
        private static void SisyphusAccident(LevelAccessor world, double x, double y, double z, Entity entity, String message, CallbackInfo ci) {
            if (world instanceof ServerLevel level) {
                MoonWorldData data = MoonWorldData.get(level);
                // Only guidance value 1 takes over chat; any other value, including 0, falls
                // through to the original procedure.
                if (data.specialGuidance != 1) return;
                // This check comes before any cancel, so a missing sender or message also leaves
                // the original reply in place.
                if (entity == null || message == null) return;

                // Lowercasing makes keyword matching case-insensitive, e.g. "Where is the ALTAR?"
                // matches "altar".
                String msg = message.toLowerCase();

                var variables = NoMoonModVariables.WorldVariables.get(world);

                // Handles the first altar mention only: setting Summon_Void_Altar below sends
                // every later mention to the else-if branch.
                if (msg.contains("altar") && !variables.Summon_Void_Altar) {
                    ci.cancel();

                    variables.Summon_Void_Altar = true;
                    // Nothing_Left_Chatting stays true until the last queued step clears it,
                    // covering the whole three-step sequence.
                    variables.Nothing_Left_Chatting = true;
                    variables.syncData(world);

                    RandomSource rand = world.getRandom();

                    // nextInt(11) yields 0..10, so the delay is 80..90; a roll of 7 gives 87.
                    // Since 90 is below 140, this opening line always comes before the fixed-delay
                    // steps.
                    int delay = rand.nextInt(11) + 80;

                    MoonSP.ServerWorkHandler.queueServerWork(delay, () -> {
                        if (!world.isClientSide()) {
                            for (var player : world.getServer().getPlayerList().getPlayers()) {
                                player.playNotifySound(ModSounds.YESTHATSIT.get(), SoundSource.MASTER, 1, 1);
                            }

                            world.getServer().getPlayerList()
                                    .broadcastSystemMessage(Component.literal("<Sisyphus Prime> Yes, that's it!"), false);
                        }
                    });
                    // Fixed delays 140 and 180 keep the item hand-out and the closing line in this
                    // order after the randomized opener.
                    MoonSP.ServerWorkHandler.queueServerWork(140, () -> {
                        if (!world.isClientSide()) {
                            for (var player : world.getServer().getPlayerList().getPlayers()) {
                                player.playNotifySound(ModSounds.TAKETHIS.get(), SoundSource.MASTER, 1, 1);
                            }

                            world.getServer().getPlayerList()
                                    .broadcastSystemMessage(Component.literal("<Sisyphus Prime> Take this"), false);

                            // entity is the sender captured when the message arrived; a non-player
                            // sender triggers the lines but gets no item.
                            if (entity instanceof Player _player) {
                                ItemStack _setstack = new ItemStack(NoMoonModItems.INSTRUCTIONS.get()).copy();
                                _setstack.setCount(1);
                                // Forge's helper inserts the stack into the inventory and drops
                                // whatever does not fit at the player.
                                ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
                            }
                        }
                    });
                    MoonSP.ServerWorkHandler.queueServerWork(180, () -> {
                        if (!world.isClientSide()) {
                            for (var player : world.getServer().getPlayerList().getPlayers()) {
                                player.playNotifySound(ModSounds.ALTAR.get(), SoundSource.MASTER, 1, 1);
                            }

                            world.getServer().getPlayerList()
                                    .broadcastSystemMessage(Component.literal("<Sisyphus Prime> It has instructions on how to build the altar"), false);
                            
                            // Clearing the flag here ends the chatting state set at the start of
                            // this branch.
                            NoMoonModVariables.WorldVariables.get(world).Nothing_Left_Chatting = false;
                            NoMoonModVariables.WorldVariables.get(world).syncData(world);
                        }
                    });
                } else if ((msg.contains("altar") || msg.contains("paper") || msg.contains("instructions")) && variables.Summon_Void_Altar) {

                    // Mth.nextInt is inclusive at both ends, giving the same 80..90 range as the
                    // first branch, but it draws from a new RandomSource rather than the world's.
                    int delay = Mth.nextInt(RandomSource.create(), 80, 90);

                    ci.cancel();

                    // Uses NoMoonMod's queue here, not MoonSP.ServerWorkHandler as in the first
                    // branch.
                    NoMoonMod.queueServerWork(delay, () -> {
                        if (!world.isClientSide()) {
                            if (world.getServer() != null) {

                                for (var player : world.getServer().getPlayerList().getPlayers()) {
                                    player.playNotifySound(ModSounds.TAKETHIS.get(), SoundSource.MASTER, 1, 1);
                                }

                                world.getServer().getPlayerList()
                                        .broadcastSystemMessage(Component.literal("<Sisyphus Prime> Take this"), false);
                            }
                        }

                        // The flag reset and the item hand-out run even when the server lookup
                        // above yields null; only the sound and the message depend on it.
                        NoMoonModVariables.WorldVariables.get(world).Nothing_Left_Chatting = false;
                        NoMoonModVariables.WorldVariables.get(world).syncData(world);

                        if (entity instanceof Player _player) {
                            ItemStack _setstack = new ItemStack(NoMoonModItems.INSTRUCTIONS.get()).copy();
                            _setstack.setCount(1);
                            ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
                        }
                    });
                }
            }
        }
}
