// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final Connection f_9742_;
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
        this.f_9742_ = new Connection(player);
    }

    /** Moves the player and tells its client where it now is. */
    public void m_9774_(double x, double y, double z, float yRot, float xRot) { player.m_7678_(x, y, z, yRot, xRot); }
    public void teleport(double x, double y, double z, float yRot, float xRot) { m_9774_(x, y, z, yRot, xRot); }
}
