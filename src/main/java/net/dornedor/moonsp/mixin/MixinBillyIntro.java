/*
 * Replaces the entity's initial-spawn procedure when the world data's special guidance is nonzero.
 * It marks the entity, moves it to the ground, announces it in chat, then queues dialogue and a
 * timed departure. World variables pick the dialogue: The_Void_Killed gives a single
 * congratulation and no departure, and Billy_First_Spawn, cleared on use, gives the long
 * introduction when guidance is 1. Any other spawn gets a short line. At 2400 after the spawn, an
 * entity still alive plays a glitch sound, clears Billy_One and is discarded.
 */
package net.dornedor.moonsp.mixin;

import java.util.Objects;

import net.dornedor.moonsp.MoonSP;
import net.dornedor.moonsp.accessor.BillySpecialGuidanceAccessor;
import net.dornedor.moonsp.client.sound.ModSounds;
import net.dornedor.moonsp.data.MoonWorldData;
import net.mcreator.nomoon.NoMoonMod;
import net.mcreator.nomoon.network.NoMoonModVariables;
import net.mcreator.nomoon.procedures.BillyOnInitialEntitySpawnProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks the static execute method of BillyOnInitialEntitySpawnProcedure.
 */
@Mixin(BillyOnInitialEntitySpawnProcedure.class)
public class MixinBillyIntro {

    /**
     * Runs at HEAD and is cancellable, so once cancelled below none of the original spawn handling
     * runs.
     */
    @Inject(method = "execute", at = @At("HEAD"), remap = false, cancellable = true)
    private static void interceptBillyDialogue(LevelAccessor world, double x, double y, double z, Entity target, CallbackInfo ci) {
        if (world instanceof ServerLevel level) {
            MoonWorldData data = MoonWorldData.get(level);

            // Guidance 0 leaves the original procedure untouched; any other value takes over,
            // though only 1 gets the long introduction.
            if (data.specialGuidance == 0) return;

            // Returning before the cancel lets the original procedure handle a null target.
            if (target == null) return;

            ci.cancel();
            // --- MOONSP LOGIC ---
            if (target instanceof BillySpecialGuidanceAccessor accessor) {
                // The synced value lets the model mixin swap model and texture on clients; only
                // targets implementing the accessor, such as BillyEntity through its mixin, get
                // it.
                accessor.moonsp$setSpecialGuidance(1);
            }

            var variables = NoMoonModVariables.WorldVariables.get(world);

            // Billy_Spawn cleared and Billy_One set mark the entity as present; the departure task
            // clears Billy_One again.
            variables.Billy_Spawn = false;
            variables.Billy_One = true;
            variables.syncData(world);

            // Places the entity one block above the highest motion-blocking, non-leaf block at the
            // spawn column. Coordinates are floored to the column that holds them.
            target.teleportTo(x, world.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(x), (int) Math.floor(z)) + 1, z);

            // A player target is also moved through its connection to the same floored column
            // height, keeping its current yaw and pitch; e.g. x = -3.5 lands in column -4, where a
            // plain int cast would give -3.
            if (target instanceof ServerPlayer _serverPlayer) {
            _serverPlayer.connection.teleport(x, world.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(x),
                    (int) Math.floor(z)) + 1, z, target.getYRot(), target.getXRot());
            }

            // Sent as a system chat message so it reads like a join notice.
            if (!world.isClientSide())
            world.getServer().getPlayerList().broadcastSystemMessage(Component.literal("§eSisyphus Prime joined the game"), false);

            // This branch returns before the departure task is queued, so the entity is not
            // discarded after 2400 in this case.
            if (variables.The_Void_Killed) {
                NoMoonMod.queueServerWork(60, () -> {
                    if (!world.isClientSide()) {
                        for (var player : world.getServer().getPlayerList().getPlayers()) {
                            player.playNotifySound(ModSounds.CONGRATULATIONS.get(), SoundSource.MASTER, 1, 1);
                        }

                        world.getServer().getPlayerList()
                                .broadcastSystemMessage(Component.literal("<Sisyphus Prime> Congratulations!"), false);
                    }
                });
                return;
            }

            if (variables.Billy_First_Spawn) {
                // The flag is cleared and synced before anything is queued, so later spawns take
                // the else path even when guidance is not 1.
                variables.Billy_First_Spawn = false;
                variables.syncData(world);
                
                // A first spawn with guidance other than 1 queues no dialogue at all, only the
                // departure.
                if (data.specialGuidance == 1) {

                    // The introduction is a timeline of fixed delays from 100 to 840. Only this
                    // first step plays a sound; the rest are text. Gaps vary per line, e.g. 130 to
                    // 229 is 99 and 729 to 789 is 60.
                    MoonSP.ServerWorkHandler.queueServerWork(100, () -> {
                        if (!world.isClientSide()) {

                            for (var player : world.getServer().getPlayerList().getPlayers()) {
                                player.playNotifySound(ModSounds.SISYPHUS_INTRO.get(), SoundSource.MASTER, 1, 1);
                            }

                            world.getServer().getPlayerList()
                                    .broadcastSystemMessage(Component.literal("<Sisyphus Prime> A visitor?"), false);
                        }
                    });

                    MoonSP.ServerWorkHandler.queueServerWork(130, () -> {
                        if (!world.isClientSide()) {

                            world.getServer().getPlayerList()
                                    .broadcastSystemMessage(Component.literal("<Sisyphus Prime> Hmm.. Indeed, I have slept long enough."), false);
                        }
                    });
        
        
                    MoonSP.ServerWorkHandler.queueServerWork(229, () -> {
                        if (!world.isClientSide()) {
        
                            world.getServer().getPlayerList()
                                    .broadcastSystemMessage(Component.literal("<Sisyphus Prime> The kingdom of heaven has long since forgotten my name.."), false);
                        }
                    });
        
                    
                    MoonSP.ServerWorkHandler.queueServerWork(305, () -> {
                        if (!world.isClientSide()) {
        
                            world.getServer().getPlayerList()
                                    .broadcastSystemMessage(Component.literal("<Sisyphus Prime> And I am EAGER to make them remember."), false);
                        }
                    });
        
                    MoonSP.ServerWorkHandler.queueServerWork(401, () -> {
                        if (!world.isClientSide()) {
        
                            world.getServer().getPlayerList()
                                    .broadcastSystemMessage(Component.literal("<Sisyphus Prime> However, the blood of Minos stains your hands.."), false);
                        }
                    });
        
                    MoonSP.ServerWorkHandler.queueServerWork(507, () -> {
                        if (!world.isClientSide()) {
        
                            world.getServer().getPlayerList()
                                    .broadcastSystemMessage(Component.literal("<Sisyphus Prime> And I must admit, I'm curious about your skills, weapon."), false);
                        }
                    });
        
                    MoonSP.ServerWorkHandler.queueServerWork(615, () -> {
                        if (!world.isClientSide()) {
        
                            world.getServer().getPlayerList()
                                    .broadcastSystemMessage(Component.literal("<Sisyphus Prime> And so, before I tear down the cities and CRUSH the armies of Heaven..."), false);
                        }
                    });
        
                    MoonSP.ServerWorkHandler.queueServerWork(729, () -> {
                        if (!world.isClientSide()) {
        
                            world.getServer().getPlayerList()
                                    .broadcastSystemMessage(Component.literal("<Sisyphus Prime> You shall do as an appetizer."), false);
                        }
                    });
        
                    MoonSP.ServerWorkHandler.queueServerWork(789, () -> {
                        if (!world.isClientSide()) {
        
                            world.getServer().getPlayerList()
                                    .broadcastSystemMessage(Component.literal("<Sisyphus Prime> Come forth, Child of Man..."), false);
                        }
                    });
        
                    MoonSP.ServerWorkHandler.queueServerWork(840, () -> {
                        if (!world.isClientSide()) {
        
                            world.getServer().getPlayerList()
                                .broadcastSystemMessage(Component.literal("<Sisyphus Prime> And DIE!"), false);
                        }
                    });
                }
            } else {

                // Every later spawn, when The_Void_Killed is not set, gets only this line after
                // 60.
                MoonSP.ServerWorkHandler.queueServerWork(60, () -> {
                    if (!world.isClientSide()) {

                        for (var player : world.getServer().getPlayerList().getPlayers()) {
                            player.playNotifySound(ModSounds.KEEPEMCOMING.get(), SoundSource.MASTER, 1, 1);
                        }

                        world.getServer().getPlayerList()
                                .broadcastSystemMessage(Component.literal("<Sisyphus Prime> Keep 'em coming!"), false);
                    }
                });
            }

            // Queued regardless of which dialogue ran; if the entity died or was removed before
            // then, isAlive is false and nothing happens, including the Billy_One reset.
            NoMoonMod.queueServerWork(2400, () -> {
                if (target.isAlive()) {

                    if (!level.isClientSide()) {
                        // level is a ServerLevel, so this branch runs. It plays the sound at the
                        // original spawn coordinates rather than the teleported position, and
                        // volume 10 widens how far it is heard. requireNonNull throws if the sound
                        // id is not registered.
                        level.playSound(null, BlockPos.containing(x, y, z),

                                Objects.requireNonNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("no_moon:glitch_2"))),

                                SoundSource.NEUTRAL, 10, 1);

                    } else {

                        level.playLocalSound(x, y, z,

                                Objects.requireNonNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("no_moon:glitch_2"))),

                                SoundSource.NEUTRAL, 10, 1, false);

                    }

                    // Writes through the variables object fetched at spawn time, then syncs it.
                    variables.Billy_One = false;
                    variables.syncData(world);

                    if (!target.level().isClientSide()) {
                        // discard removes the entity outright, without a death.
                        target.discard();
                    }

                    if (!world.isClientSide())
                        world.getServer().getPlayerList()
                                .broadcastSystemMessage(Component.literal("§eSisyphus Prime left the game"), false);

                }
            });
        }
    }    
}
