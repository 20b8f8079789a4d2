// Stand-in for Minecraft's Packet: a message a player's connection sends to its client.
package net.minecraft.network.protocol;

public interface Packet {
    /** Host: what the client does when the packet arrives. */
    void handleOnClient();
}
