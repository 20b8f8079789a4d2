// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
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
    /** send: kept on the player, and applied by the client if the player is the client's own. */
    public void m_9829_(Packet packet) {
        player.packets.add(packet);
        if (player == Minecraft.m_91087_().f_91074_) packet.handleOnClient();
    }

    /**
     * Only moves the player; unlike Minecraft, no position packet is sent or kept in packets.
     */
    public void teleport(double x, double y, double z, float yRot, float xRot) { m_9774_(x, y, z, yRot, xRot); }
}
