/*
 * Picks a special day now and then on each server level tick. Each morning check rolls whether the
 * day is special. On a special day, players are warned at time 13000, and at the next morning
 * check an entity of type ModEntities.WD69420 is spawned near the world spawn. lastDayChecked
 * makes the morning check run once per day number, specialDay carries the roll from one morning to
 * the next, and warningSent stops the evening message from repeating.
 */
package net.dornedor.moonsp.custombehaviour;

import net.dornedor.moonsp.entity.ModEntities;
import net.dornedor.moonsp.network.ModNetworking;
import net.dornedor.moonsp.network.SunriseMessage;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "moonsp")
public class DayCheckHandler {
    private static long lastDayChecked = -1;
    private static boolean specialDay = false;
    private static boolean warningSent = false;

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Only the server side goes on from here, and the ServerLevel cast below depends on that.
        if (event.level.m_5776_()) return;

        ServerLevel level = (ServerLevel) event.level;
        long worldTime = level.m_46468_();
        long day = worldTime / 24000L;
        long timeOfDay = worldTime % 24000L;

        //Day rollover check at the start of day (6:00 AM)
        if (timeOfDay == 100 && day != lastDayChecked) {
            // Recording the day first means a time that stays at 100 for many ticks triggers this
            // block only once. A day whose time jumps past 100 gets no check at all.
            lastDayChecked = day;
            // The spawn belongs to the previous day's roll, so it must run before the flags are
            // reset. For example, a roll of 0 on day 6 warns that evening and spawns at day 7's
            // check.
            if (specialDay) {
                spawnSpecialEntity(level);
            }
            specialDay = false;
            warningSent = false;

            int roll = level.f_46441_.m_188503_(10);
            if (day > 5 && roll == 0) { //1/10 chance after day 5
                specialDay = true;
            }
        }

        //Ominous message at sunset if it's a special day (sunset ~13000 ticks)
        if (timeOfDay == 13000 && specialDay && !warningSent) {
            // Setting the flag before sending means a time held at 13000 does not resend the
            // message every tick.
            warningSent = true;
            for (ServerPlayer player : level.m_6907_()) {
                ModNetworking.sendTo(player, new SunriseMessage("You feel an ominous presence..."));
            }
        }
    }

    private static void spawnSpecialEntity(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            ModNetworking.sendTo(player, new SunriseMessage("§9He§f's here..."));
        }
        System.out.println("He's here...");

        EntityType<?> type = ModEntities.WD69420.get();
        BlockPos worldSpawn = level.m_220360_();
        int radius = 10;
        // Each horizontal offset is a roll below radius * 2 minus radius, which places the spot in
        // a square around the world spawn. The heightmap call then replaces Y with the surface
        // height there.
        BlockPos spawnPos = worldSpawn.m_7918_(
                level.f_46441_.m_188503_(radius * 2) - radius, //X offset
                0,                                             //Y handled by heightmap
                level.f_46441_.m_188503_(radius * 2) - radius  //Z offset
        );
        spawnPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawnPos);

        Entity entity = type.m_20615_(level);
        if (entity != null) {
            // The +0.5 centres the entity in its block column, and the fourth value is a random
            // fraction scaled by 360.
            entity.m_7678_(
                    spawnPos.m_123341_() + 0.5,
                    spawnPos.m_123342_(),
                    spawnPos.m_123343_() + 0.5,
                    level.f_46441_.m_188501_() * 360.0F,
                    0.0F
            );
            level.m_7967_(entity);
        }
    }
}
