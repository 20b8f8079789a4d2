// Stand-in for Minecraft's ClientboundStopSoundPacket: with neither a sound nor a source named, the client stops all its sounds.
package net.minecraft.network.protocol.game;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class ClientboundStopSoundPacket implements Packet {
    private final ResourceLocation name;
    private final SoundSource source;

    public ClientboundStopSoundPacket(ResourceLocation name, SoundSource source) {
        this.name = name;
        this.source = source;
    }

    @Override
    public void handleOnClient() {
        // A named sound or source stops nothing here, unlike Minecraft.
        if (name == null && source == null) Minecraft.m_91087_().m_91106_().m_120405_();
    }
}
