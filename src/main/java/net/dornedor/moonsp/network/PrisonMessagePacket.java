package net.dornedor.moonsp.network;

import java.util.function.Supplier;

import net.dornedor.moonsp.client.TitleOverlayHandler;
import net.dornedor.moonsp.client.VignetteStateHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

/**
 * One step of the prison's messages on the entering player's own client: a text shows as the
 * title and switches the vignette on; an empty text switches it off. Either way the vignette
 * strength changes by strengthChange, kept within 0 and 1.
 */
public class PrisonMessagePacket {
    public final String text;
    public final int duration;
    public final float strengthChange;

    public PrisonMessagePacket(String text, int duration, float strengthChange) {
        this.text = text;
        this.duration = duration;
        this.strengthChange = strengthChange;
    }

    /**
     * The write order here must match the read order in decode: text, then duration, then strength
     * change.
     */
    public static void encode(PrisonMessagePacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.text);
        buf.writeInt(msg.duration);
        buf.writeFloat(msg.strengthChange);
    }

    /**
     * Java evaluates arguments left to right, which keeps the reads in the order encode wrote
     * them.
     */
    public static PrisonMessagePacket decode(FriendlyByteBuf buf) {
        return new PrisonMessagePacket(buf.m_130277_(), buf.readInt(), buf.readFloat());
    }

    /**
     * Network handlers run off the main client thread, so the vignette and title are changed in
     * queued work.
     */
    public static void handle(PrisonMessagePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> showClientMessage(msg));
        ctx.get().setPacketHandled(true);
    }

    /**
     * Kept in its own client-only method so the server side never loads the client handler
     * classes.
     */
    @OnlyIn(Dist.CLIENT)
    private static void showClientMessage(PrisonMessagePacket msg) {
        VignetteStateHandler.active = !msg.text.isEmpty();
        // Worked example: a strength of 0.8 with a change of 0.5 ends at 1, and 0.2 with a change
        // of -0.5 ends at 0.
        VignetteStateHandler.strength = Math.max(0f, Math.min(1f, VignetteStateHandler.strength + msg.strengthChange));
        // Visual Glitches
        if (!msg.text.isEmpty()) TitleOverlayHandler.showTitle(5, msg.duration, 5, msg.text);
    }
}
