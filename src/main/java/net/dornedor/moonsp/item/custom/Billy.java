/*
 * Makes a consumable whose effect depends on a flag kept in the player's persistent data. The
 * first time a server player finishes using it, the flag is set, the player is switched to
 * creative mode and a chat line is sent. A queued task later returns them to survival and warns
 * them. Any later use kills the player outright with a damage source built on the spot.
 */
package net.dornedor.moonsp.item.custom;

import net.dornedor.moonsp.MoonSP;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class Billy extends Item
{
    public Billy(Properties pProperties)
    {
        super(pProperties);
    }

    @Override
    public ItemStack m_5922_(ItemStack pStack, Level level, LivingEntity entity)
    {
        // The parent result is computed first and returned unchanged, so the parent's stack
        // handling applies whichever branch runs below.
        var result = super.m_5922_(pStack, level, entity);
        // Non-player entities get none of the effects below.
        if (entity instanceof ServerPlayer serverPlayer)
        {
            CompoundTag pdata = serverPlayer.getPersistentData();
            var dataname = "moonsp:eaten_billy";
            // A missing key reads as false, so a player who never used the item takes this branch.
            // The flag is written first, so every later use goes to the else branch.
            if (!pdata.m_128471_(dataname))
            {
                pdata.m_128379_(dataname, true);
                level.m_7654_().m_6846_().m_240416_(Component.m_237113_(""), false);
                serverPlayer.m_143403_(GameType.CREATIVE);
                // The task is queued before the greeting below is sent. The greeting goes out now,
                // while the return to survival and the warning run after the delay of 100.
                MoonSP.ServerWorkHandler.queueServerWork(100,
                                                         () -> {
                    serverPlayer.m_143403_(GameType.SURVIVAL);
                    if (!level.m_5776_())
                    {
                        level.m_7654_().m_6846_().m_240416_(
                            Component.m_237113_(
                            "<Billy> Now don't try that again, you and your stuff will be obliterated."), false);
                    }
                });
                if (!level.m_5776_())
                {
                    level.m_7654_().m_6846_().m_240416_(
                        Component.m_237113_(
                        "<Billy> All right you fool, I'll lend you my power as long as your mortal body can withstand it..."),
                        false);
                }
            }
            else
            {
                // Create a DamageType for divine obliteration
                var deathTypeRecord = new DamageType("divine_obliteration", 0.0F);
                // Wraps the new type in a direct holder rather than a registry entry.
                var holderDamageType = Holder.m_205709_(deathTypeRecord);
                var source = new DamageSource(holderDamageType);
                // Float.MAX_VALUE as the amount exceeds any finite health, so a hit that is not
                // blocked or cancelled kills.
                serverPlayer.m_6469_(source, Float.MAX_VALUE);
            }
        }
        return result;
    }
}
