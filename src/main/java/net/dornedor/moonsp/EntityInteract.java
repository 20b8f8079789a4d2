/*
 * Handles right-clicks on entities by server players, swapping some entity types for an ItemStack.
 * Four independent type tests run in order on every click. Billy is refused while
 * MoonWorldData.specialGuidance is nonzero; otherwise the Billy_One world variable is cleared and
 * synced. Any type whose string contains error_code also sends the clicking player a stop-sound
 * packet. Small void always converts, and voidmobile converts only when player.m_6144_() is true.
 * Each conversion calls m_142687_ on the target with DISCARDED and passes the new stack to
 * player.m_36356_.
 */
package net.dornedor.moonsp;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EntityInteract {
    @SubscribeEvent
    public static void onEntityRightClick(net.minecraftforge.event.entity.player.PlayerInteractEvent.EntityInteract event) {
        Entity entity = event.getTarget();
        Player player = event.getEntity();
        // The ServerPlayer test keeps every conversion on the logical server, so a client-side
        // firing of this event does nothing; serverPlayer is also needed for the packet send in
        // the error_code branch.
        if (player instanceof ServerPlayer serverPlayer) {
            if (entity.m_6095_() == net.mcreator.nomoon.init.NoMoonModEntities.BILLY.get()) {
                // Billy can't be picked up while special guidance is active
                if (!(event.getLevel() instanceof ServerLevel serverLevel))
                    return;
                
                net.dornedor.moonsp.data.MoonWorldData data = net.dornedor.moonsp.data.MoonWorldData.get(serverLevel);
                if (data.specialGuidance != 0)
                    return;
                
                entity.m_142687_(Entity.RemovalReason.DISCARDED);
                net.mcreator.nomoon.network.NoMoonModVariables.WorldVariables _vars = net.mcreator.nomoon.network.NoMoonModVariables.WorldVariables.get(event.getLevel());
                _vars.Billy_One = false;
                net.mcreator.nomoon.network.NoMoonModVariables.WorldVariables.get(event.getLevel()).syncData(event.getLevel());
                player.m_36356_(new ItemStack(net.dornedor.moonsp.MoonSP.BILLY.get(), 1));
            }
            // Matching a substring of the type's toString catches any entity type carrying
            // error_code in its name, whatever its namespace. This is not an else of the Billy
            // test, so every click still runs through all four tests.
            if (entity.m_6095_().toString().contains("error_code")) {
                entity.m_142687_(Entity.RemovalReason.DISCARDED);
                player.m_36356_(new ItemStack(net.dornedor.moonsp.MoonSP.ERRORCODE.get()));
                // Stop all sounds on the picking player's own client
                serverPlayer.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(null, null));
            }
            if (entity.m_6095_() == net.dornedor.moonsp.entity.ModEntities.SMALL_VOID.get()) {
                player.m_36356_(new ItemStack(net.dornedor.moonsp.MoonSP.SMALL_VOID.get(), 1));
                entity.m_142687_(Entity.RemovalReason.DISCARDED);
            }
            // Unlike small void, voidmobile is taken only when m_6144_() is true, so any other
            // click leaves it in place.
            if (entity.m_6095_() == net.dornedor.moonsp.entity.ModEntities.VOIDMOBILE.get() && player.m_6144_()) {
                player.m_36356_(new ItemStack(net.dornedor.moonsp.MoonSP.VOIDMOBILE.get(), 1));
                entity.m_142687_(Entity.RemovalReason.DISCARDED);
            }
        }
    }
}
