/*
 * Makes a consumable that works when a server player finishes using it: it zeroes that player's
 * reputation value, applies two timed mob effects and broadcasts a chat line from the server.
 */
package net.dornedor.moonsp.item.custom;

import net.mcreator.nomoon.network.NoMoonModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ErrorCode extends Item
{
    public ErrorCode(Properties pProperties)
    {
        super(pProperties);
    }

    @Override
    public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity)
    {
        var result = super.m_5922_(itemstack, world, entity);
        if (!world.f_46443_ && entity instanceof ServerPlayer serverPlayer)
        {
          // ifPresent makes this do nothing for players without the capability. The sync sends the
          // zeroed reputation out after the change.
          serverPlayer.getCapability(NoMoonModVariables.PLAYER_VARIABLES_CAPABILITY,
                                     null).ifPresent(capability
                      -> {
            capability.Player_Reputation_Number = 0.0;
            capability.syncPlayerVariables(serverPlayer);
          });
            // Durations are 40 and 50 and amplifiers are 1 and 0, so the first effect runs at
            // level II and the second at level I.
            serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 40, 1));
            serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 50, 0));
        }
        // This check is separate from the one above, so the message is broadcast on the server for
        // any entity, not only players.
        if (!world.m_5776_())
        {
            world.m_7654_().m_6846_().m_240416_(
                Component.m_237113_("§4<_> Ok so what the fuck is wrong with you?"), false);
        }
        return result;
    }
}
