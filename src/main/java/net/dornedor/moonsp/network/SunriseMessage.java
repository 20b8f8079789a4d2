/*
 * Carries one text string from server to client, where it is shown to the local player through
 * m_5661_ with the flag true.
 */
package net.dornedor.moonsp.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class SunriseMessage {
    public final String text;

    public SunriseMessage(String text) {
        this.text = text;
    }

    public static void encode(SunriseMessage msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.text);
    }

    public static SunriseMessage decode(FriendlyByteBuf buf) {
        return new SunriseMessage(buf.m_130277_());
    }

    public static void handle(SunriseMessage msg, Supplier<NetworkEvent.Context> ctx) {
        // The display is queued onto the client main thread, not run on the network thread that
        // delivers the packet.
        ctx.get().enqueueWork(() -> {
            showClientMessage(msg.text);
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Client classes are touched only inside this client-only method.
     */
    @OnlyIn(Dist.CLIENT)
    private static void showClientMessage(String text) {
        Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237113_(text), true);
    }
}
