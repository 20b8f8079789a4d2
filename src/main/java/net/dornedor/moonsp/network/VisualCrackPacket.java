/*
 * Sends a crack effect's position, seed, length and intensity from server to client, where
 * ClientCrackHandler builds the visual from them. The six values travel as fixed-size fields
 * (three doubles, a long, a float and an int, 40 bytes), and handle runs the spawn later on the
 * client main thread.
 */
package net.dornedor.moonsp.network;

import java.util.function.Supplier;

import net.dornedor.moonsp.client.ClientCrackHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class VisualCrackPacket {
    public final double x;
    public final double y;
    public final double z;
    public final long seed;
    public final float length;
    public final int intensity;

    public VisualCrackPacket(double x, double y, double z, long seed, float length, int intensity) {
        this.x = x; this.y = y; this.z = z; this.seed = seed; this.length = length; this.intensity = intensity;
    }

    public static void encode(VisualCrackPacket pkt, FriendlyByteBuf buf) {
        buf.writeDouble(pkt.x);
        buf.writeDouble(pkt.y);
        buf.writeDouble(pkt.z);
        buf.writeLong(pkt.seed);
        buf.writeFloat(pkt.length);
        buf.writeInt(pkt.intensity);
    }

    /**
     * The reads follow encode's write order exactly; nothing marks where a field starts, so
     * swapping any two would misread every later field.
     */
    public static VisualCrackPacket decode(FriendlyByteBuf buf) {
        double x = buf.readDouble();
        double y = buf.readDouble();
        double z = buf.readDouble();
        long seed = buf.readLong();
        float length = buf.readFloat();
        int intensity = buf.readInt();
        return new VisualCrackPacket(x, y, z, seed, length, intensity);
    }

    public static void handle(VisualCrackPacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            // Anything thrown by the client handler, Errors included, is printed and swallowed, so
            // it does not escape the queued task.
            try {
                ClientCrackHandler.spawnCrackFromPacket(pkt.x, pkt.y, pkt.z, pkt.seed, pkt.length, pkt.intensity);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        });
        // Marked handled right away, before the queued work has run.
        ctx.setPacketHandled(true);
    }
}
