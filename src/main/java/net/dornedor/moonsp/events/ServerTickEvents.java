/*
 * Runs the server side of a scripted rescue from a killing blow, and spawns a VoidMobileEntity in
 * levels that reach progression stage 10. onLivingHurt starts the rescue by setting
 * ZERO_SURVIVAL_TAG in the player's persistent data. It then queues delayed chat lines, a chains
 * spawn, a teleport and a cleanup on MoonSP.ServerWorkHandler.WORK_QUEUE, and onServerTick counts
 * that queue down once per tick. While the tag is set, onPlayerTick holds the player in place and
 * onLivingDeath cancels deaths. endZeroSurvival and onPlayerJoin clear the tag. The queued tasks
 * and queuemessage share the world flag Nothing_Left_Chatting.
 */
package net.dornedor.moonsp.events;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import net.dornedor.moonsp.MoonSP;
import net.dornedor.moonsp.data.MoonWorldData;
import net.dornedor.moonsp.entity.ModEntities;
import net.dornedor.moonsp.entity.custom.ChainsEntity;
import net.dornedor.moonsp.entity.custom.VoidMobileEntity;
import net.dornedor.moonsp.network.ModNetworking;
import net.dornedor.moonsp.network.VisualCrackPacket;
import net.dornedor.moonsp.network.ZeroSurvivalSyncPacket;
import net.mcreator.nomoon.network.NoMoonModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerTickEvents {

    /**
     * Persistent-data key whose true value marks a rescue in progress; onLivingDeath also checks
     * it as an entity tag.
     */
    private static final String ZERO_SURVIVAL_TAG = "nomoon_zero_survival_used";
    /**
     * Health the rescued player is pinned to, so they look near death without dying.
     */
    private static final float GHOST_HEALTH = 0.01F;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is handled, so the work queue is stepped once per server tick rather
        // than twice.
        if (event.phase != TickEvent.Phase.END) return;

        // Each queue entry pairs a task with a tick count that is decremented on every pass; the
        // task runs and is removed through the iterator once the count reaches 0 or below, so an
        // entry stored with 1 runs on the first pass that sees it.
        for (Iterator<AbstractMap.SimpleEntry<Runnable, Integer>> iterator = MoonSP.ServerWorkHandler.WORK_QUEUE.iterator(); iterator.hasNext();) {
            AbstractMap.SimpleEntry<Runnable, Integer> entry = iterator.next();
            int ticksLeft = entry.getValue() - 1;
            entry.setValue(ticksLeft);

            if (ticksLeft <= 0) {
                entry.getKey().run();
                iterator.remove();
            }
        }

        // For each ServerLevel the server returns, a level whose MoonWorldData stage is exactly 10
        // gets a VoidMobileEntity if it has none.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        for (ServerLevel level : server.m_129785_()) {
            if (MoonWorldData.get(level).progressionStage == 10) {
                // The search box is built from the level itself, so any VoidMobileEntity found in
                // it blocks a new spawn.
                AABB bounds = level.m_6857_().m_61946_().m_83215_();
                boolean exists = !level.m_45976_(VoidMobileEntity.class, bounds).isEmpty();
                // A level that already has a VoidMobileEntity is skipped; later levels are still
                // checked this tick.
                if (exists) continue;

                List<ServerPlayer> players = level.m_6907_();
                // A level with no players is skipped too.
                if (players.isEmpty()) continue;

                // One player is picked at random. Each horizontal offset is a roll with bound 32
                // minus 16, so a roll of 0 gives -16 and 31 gives 15.
                ServerPlayer player = players.get(level.f_46441_.m_188503_(players.size()));
                // The spawn column is the offset position, and the heightmap type
                // MOTION_BLOCKING_NO_LEAVES sets its height, so the passed y offset of 0 does not
                // matter.
                BlockPos pos = level.m_5452_(
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        player.m_20183_().m_7918_(
                                (level.f_46441_.m_188503_(32) - 16),
                                0,
                                (level.f_46441_.m_188503_(32) - 16)
                        )
                );

                // If creation yields null nothing spawns this tick, and the level is checked again
                // on the next tick.
                VoidMobileEntity entity = ModEntities.VOIDMOBILE.get().m_20615_(level);
                if (entity != null) {
                    // The entity is centred on the block with +0.5 on x and z, given a random yaw
                    // of up to 360 degrees and a pitch of 0.
                    entity.m_7678_(
                            pos.m_123341_() + 0.5,
                            pos.m_123342_(),
                            pos.m_123343_() + 0.5,
                            level.f_46441_.m_188501_() * 360.0F,
                            0.0F
                    );
                    level.m_7967_(entity);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // Only server players are held; the client learns of the rescue from
        // ZeroSurvivalSyncPacket instead.
        if (!(event.player instanceof ServerPlayer player)) return;

        // Only runs while fail_moon is set
        if (!NoMoonModVariables.WorldVariables.get(event.player.m_9236_()).fail_moon) return;

        CompoundTag data = player.getPersistentData();
        // Players without the rescue tag are left alone.
        if (!data.m_128471_(ZERO_SURVIVAL_TAG)) return;

        // Keep the player at ghost health, slowed and unable to move horizontally or sprint
        if (player.m_21223_() <= GHOST_HEALTH) player.m_21153_(GHOST_HEALTH);
        // The effect is removed and re-added every tick with duration 40 and amplifier 1, both
        // booleans false, so it never runs out while the tag stays set.
        player.m_21195_(MobEffects.f_19597_);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1, false, false));
        // Horizontal velocity is zeroed but the vertical part is kept, so the player can still
        // fall.
        Vec3 v = player.m_20184_();
        player.m_20334_(0.0, v.f_82480_, 0.0);
        player.m_6858_(false);
        // onLivingHurt sets this flag with m_20331_(true); once anything else clears it, the
        // rescue ends at once instead of waiting for the queued cleanup.
        if (!player.m_20147_()) {
            endZeroSurvival(player);
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(event.getEntity().m_9236_() instanceof ServerLevel serverLevel)) return;

        CompoundTag data = player.getPersistentData();
        // During a rescue, further hurt events are passed through unchanged.
        if (data.m_128471_(ZERO_SURVIVAL_TAG)) return;

        float health = player.m_21223_();
        float damage = event.getAmount();

        // Only hits that would bring health to 0 or below qualify, for example health 3 and damage
        // 5 gives -2.
        if (health - damage <= 0.0F) {
            if (!NoMoonModVariables.WorldVariables.get(event.getEntity().m_9236_()).fail_moon) return;
            // The rescue also needs fail_moon to be set and the MoonWorldData stage of this level
            // to be exactly 1.
            if (MoonWorldData.get(serverLevel).progressionStage != 1) return;

            if (serverLevel.m_213780_().m_188503_(1) != 0) return;

            // Cancelling stops the damage. The tag is set straight away, so any further hurt
            // events return early at the tag check, and the client is told the rescue is on.
            event.setCanceled(true);
            data.m_128379_(ZERO_SURVIVAL_TAG, true);
            ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ZeroSurvivalSyncPacket(true));
            Level world = player.m_9236_();
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 0.75F);

            if (world.m_5776_()) return;

            try {
                LightningBolt main = EntityType.f_20465_.m_20615_(world);
                if (main != null) {
                    // The first bolt is placed one block above the player's feet with zero
                    // rotation.
                    main.m_7678_(player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 0.0F, 0.0F);

                    // setVisualOnly(true) is tried by reflection, and only a NoSuchMethodException
                    // leads to trying setEffectOnly(true). Any other failure, or a missing second
                    // method, leaves the bolt spawning without either call.
                    try {
                        Method m = main.getClass().getMethod("setVisualOnly", boolean.class);
                        m.invoke(main, true);
                    } catch (NoSuchMethodException nsme) {
                        try {
                            Method m2 = main.getClass().getMethod("setEffectOnly", boolean.class);
                            m2.invoke(main, true);
                        } catch (Throwable ignored) {}
                    } catch (Throwable ignored) {}

                    world.m_7967_(main);

                    serverLevel.m_8767_(
                            ParticleTypes.f_123810_,
                            player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                            12, 0.5, 0.5, 0.5, 0.03
                    );
                }

                // A second bolt is added when the roll is below 0.45. Its x and z offsets are
                // (roll - 0.5) * 0.8, so a roll of 0.75 gives +0.2 and a roll of 0.0 gives -0.4.
                if (world.m_213780_().m_188500_() < 0.45) {
                    LightningBolt second = EntityType.f_20465_.m_20615_(world);
                    if (second != null) {
                        double ox = (world.m_213780_().m_188500_() - 0.5) * 0.8;
                        double oz = (world.m_213780_().m_188500_() - 0.5) * 0.8;
                        second.m_7678_(player.m_20185_() + ox, player.m_20186_() + 1.0, player.m_20189_() + oz, 0.0F, 0.0F);

                        try {
                            Method m = second.getClass().getMethod("setVisualOnly", boolean.class);
                            m.invoke(second, true);
                        } catch (NoSuchMethodException nsme) {
                            try {
                                Method m2 = second.getClass().getMethod("setEffectOnly", boolean.class);
                                m2.invoke(second, true);
                            } catch (Throwable ignored) {}
                        } catch (Throwable ignored) {}

                        world.m_7967_(second);
                        serverLevel.m_8767_(
                                ParticleTypes.f_123799_,
                                player.m_20185_() + ox, player.m_20186_() + 1.0, player.m_20189_() + oz,
                                10, 0.3, 0.2, 0.3, 0.04
                        );
                    }
                }
            } catch (Throwable t) {
                // Failures in the lightning block are only logged, so the rest of the rescue still
                // runs.
                MoonSP.LOGGER.warn("Failed to spawn visual lightning bolts: ", t);
            }

            RandomSource rnd = world.m_213780_();
            double px = player.m_20185_();
            double py = player.m_20186_();
            double pz = player.m_20189_();
            double radius = 64.0;

            // Between 3 and 5 crack packets are sent, each with its own seed, a length of 5.5 plus
            // up to 6.5, and an intensity starting at 2. They go to clients within 64 blocks of
            // the player in this dimension, with the origin one block above the feet.
            int cracksToSend = 3 + rnd.m_188503_(3);
            for (int i = 0; i < cracksToSend; i++) {
                long seed = rnd.m_188505_();
                float length = 5.5f + rnd.m_188501_() * 6.5f;
                int intensity = 2 + rnd.m_188503_(4);

                ModNetworking.CHANNEL.send(
                        PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
                                px, py, pz, radius, world.m_46472_()
                        )),
                        new VisualCrackPacket(px, py + 1.0, pz, seed, length, intensity)
                );
            }

            // The flag is set before health is pinned at GHOST_HEALTH, and onPlayerTick ends the
            // rescue if this flag is cleared.
            player.m_20331_(true);
            player.m_21153_(GHOST_HEALTH);

            player.m_36324_().m_38705_(10);
            player.m_36324_().m_38717_(0.0f);

            player.f_19864_ = false;
            // Cleanup is forced after 700 queued ticks even if onPlayerTick never ended the rescue
            // earlier; endZeroSurvival returns early if the player is no longer alive.
            MoonSP.ServerWorkHandler.queueServerWork(700, () -> endZeroSurvival(player));

            // The same entity as player is captured so the delayed tasks can move it later.
            Entity entity = event.getEntity();
            // The scripted events are spaced by their delay bounds: this line at 100–200, chains
            // at 200–300, teleport at 300–400 and the final line, queued last, at 400–500. They
            // therefore tend to play in that order whatever order they were queued in.
            queuemessage("§5<§kthe_dark§r§5> Wait... aren't they supposed to be dead by now?", world, 0);
            // Nothing_Left_Chatting is set and synced here, and each delayed task below sets it
            // back to false and syncs again when it runs.
            NoMoonModVariables.WorldVariables.get(world).Nothing_Left_Chatting = true;
            NoMoonModVariables.WorldVariables.get(world).syncData(world);

            RandomSource random = world.m_213780_();
            MoonSP.ServerWorkHandler.queueServerWork(Mth.m_216271_(random, 200, 300), () -> {
                if (!world.m_5776_()) {
                    if (world.m_7654_() != null) {
                        world.m_7654_().m_6846_().m_240416_(
                                Component.m_237113_("§d<§kd0rk§r§d> Oh yeah that's my bad, here let me fix that.."), false);

                        // The chains spawn at the rescued entity's position, and their removal is
                        // queued 200 ticks later.
                        ChainsEntity summoned = ModEntities.CHAINS.get().m_20615_(world);
                        summoned.m_146884_(entity.m_20182_());
                        MoonSP.ServerWorkHandler.queueServerWork(200, summoned::m_146870_);
                        world.m_7967_(summoned);

                        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                SoundEvents.f_11672_, SoundSource.PLAYERS, 1.0F, 0.75F);
                    }
                }
                NoMoonModVariables.WorldVariables.get(world).Nothing_Left_Chatting = false;
                NoMoonModVariables.WorldVariables.get(world).syncData(world);
            });

            MoonSP.ServerWorkHandler.queueServerWork(Mth.m_216271_(random, 300, 400), () -> {
                if (!world.m_5776_()) {
                    if (world.m_7654_() != null) {
                        // The destination is the dimension moonsp:prison at 3, 65, 14. The empty
                        // RelativeMovement set makes those coordinates absolute, and the entity's
                        // current yaw and pitch are kept.
                        ResourceKey<Level> destinationType = ResourceKey.m_135785_(
                                Registries.f_256858_, new ResourceLocation("moonsp:prison"));
                        ServerLevel nextLevel = entity.m_20194_().m_129880_(destinationType);
                        entity.m_264318_(
                                nextLevel, 3.0, 65.0, 14.0,
                                EnumSet.noneOf(RelativeMovement.class),
                                entity.m_146908_(), entity.m_146909_()
                        );
                        world.m_7654_().m_6846_().m_240416_(
                                Component.m_237113_("§d<§kd0rk§r§d> Eeh... I think I lost them..."), false);
                    }
                }
                NoMoonModVariables.WorldVariables.get(world).Nothing_Left_Chatting = false;
                NoMoonModVariables.WorldVariables.get(world).syncData(world);
            });

            queuemessage("§5<§kthe_dark§r§5> YOU FOOL! ARE YOU TRYING TO GET US KILLED?", world, 3);
        }
    }

    /**
     * The early returns skip all cleanup when the player is null, when m_6084_ is false or when
     * the level is client side; in those cases the tag stays as it was.
     */
    private static void endZeroSurvival(ServerPlayer player) {
        if (player == null) return;
        try {
            if (!player.m_6084_() || player.m_9236_().m_5776_()) return;

            CompoundTag data = player.getPersistentData();
            data.m_128379_(ZERO_SURVIVAL_TAG, false);

            if (player.m_21023_(MobEffects.f_19597_)) {
                player.m_21195_(MobEffects.f_19597_);
            }

            if (player.m_20147_()) player.m_20331_(false);

            // Health is raised to at least 1, so 0.01 becomes 1.0 while 6.5 stays 6.5.
            float restoreHealth = Math.max(1.0F, player.m_21223_());
            player.m_21153_(restoreHealth);

            // Sending has its own try, so a network failure is logged without undoing the state
            // already restored above.
            try {
                ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ZeroSurvivalSyncPacket(false));
            } catch (Throwable t) {
                MoonSP.LOGGER.warn("Failed to send ZeroSurvivalSyncPacket(false) to player {}: {}", player.m_7755_().getString(), t);
            }
        } catch (Throwable ex) {
            MoonSP.LOGGER.warn("Error during endZeroSurvival cleanup for player {}: {}", player == null ? "null" : player.m_7755_().getString(), ex);
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Cancel death only if the zero-survival tag is set and player health <= 0
        CompoundTag data = player.getPersistentData();
        // Logs every player death event with the current health and tag state.
        MoonSP.LOGGER.info("[DEBUG] LivingDeathEvent fired | health={} | zero_survival_used={}",
                player.m_21223_(), data.m_128471_(ZERO_SURVIVAL_TAG));

        // Death is cancelled when the tag is set as persistent data or as an entity tag, but only
        // while health is 0 or below.
        if ((data.m_128471_(ZERO_SURVIVAL_TAG) || player.m_19880_().contains(ZERO_SURVIVAL_TAG)) && player.m_21223_() <= 0.0f) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // A player who logs in with health 0 or below has the flag cleared and health set to 1.
        if (player.m_21223_() <= 0.0f) {
            player.m_20331_(false);
            player.m_21153_(1.0f);
        }

        // The rescue does not carry over a login. The tag and the rescue's invulnerability are
        // cleared here, and the client is always told that the rescue is off.
        if (player.getPersistentData().m_128471_(ZERO_SURVIVAL_TAG)) {
            player.getPersistentData().m_128379_(ZERO_SURVIVAL_TAG, false);
            player.m_20331_(false);
        }

        ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ZeroSurvivalSyncPacket(false));
    }

    /**
     * Shows msg to every player after a delay whose bounds are 100 + 100*order and 200 +
     * 100*order, so order 0 gives 100 and 200 and order 3 gives 400 and 500.
     */
    private static void queuemessage(String msg, LevelAccessor world, int order) {
        NoMoonModVariables.WorldVariables.get(world).Nothing_Left_Chatting = true;
        NoMoonModVariables.WorldVariables.get(world).syncData(world);
        RandomSource random = world.m_213780_();

        MoonSP.ServerWorkHandler.queueServerWork(Mth.m_216271_(random, 100 + 100 * order, 200 + 100 * order), () -> {
            // Chat is sent only server side and when a server exists, but the flag is cleared and
            // synced either way.
            if (!world.m_5776_()) {
                if (world.m_7654_() != null) {
                    world.m_7654_().m_6846_().m_240416_(Component.m_237113_(msg), false);
                }
            }
            NoMoonModVariables.WorldVariables.get(world).Nothing_Left_Chatting = false;
            NoMoonModVariables.WorldVariables.get(world).syncData(world);
        });
    }

}
