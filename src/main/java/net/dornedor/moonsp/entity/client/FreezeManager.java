package net.dornedor.moonsp.entity.client;

import net.dornedor.moonsp.entity.custom.ChainsEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/**
 * Holds a chained player in place: seated on its chains and motionless, with the zeroed velocity
 * sent to the client.
 */
public class FreezeManager {
    /**
     * A player already seated on these chains is only stopped again, so repeated calls do not
     * remount.
     */
    public static void freeze(ServerPlayer player, ChainsEntity chains) {
        // A player who has dismounted is seated on the chains again, but only in the chains' own
        // level.
        if (player.m_20202_() != chains && player.m_9236_() == chains.m_9236_()) {
            player.m_7998_(chains, true);
        }
        player.m_20256_(Vec3.f_82478_);
        // Marks the velocity to be sent to the client.
        player.f_19864_ = true;
    }

    /**
     * Any seat is left as it is. This only stops the player and sends the zero velocity.
     */
    public static void unfreeze(ServerPlayer player) {
        player.m_20256_(Vec3.f_82478_);
        player.f_19864_ = true;
    }
}
