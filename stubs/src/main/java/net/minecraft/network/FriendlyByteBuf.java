// Stand-in for Minecraft's FriendlyByteBuf: only what moonsp calls, over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }

    public void writeDouble(double v) { buf.writeDouble(v); }

    public double readDouble() { return buf.readDouble(); }

    public void writeLong(long v) { buf.writeLong(v); }

    public long readLong() { return buf.readLong(); }

    public void writeFloat(float v) { buf.writeFloat(v); }

    public float readFloat() { return buf.readFloat(); }

    public void writeInt(int v) { buf.writeInt(v); }

    public int readInt() { return buf.readInt(); }

    public void writeBoolean(boolean v) { buf.writeBoolean(v); }

    public boolean readBoolean() { return buf.readBoolean(); }

    /** writeUtf: VarInt byte length, then the UTF-8 bytes. */
    public void m_130070_(String s) {
        // Checks no limit; the game's writeUtf throws for strings over 32767 characters.
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        int n = b.length;
        while ((n & ~0x7F) != 0) {
            buf.writeByte(n & 0x7F | 0x80);
            n >>>= 7;
        }
        buf.writeByte(n);
        buf.writeBytes(b);
    }

    /** readUtf */
    public String m_130277_() {
        // Checks no length or VarInt limit; the game's readUtf throws when either is exceeded.
        int n = 0, shift = 0, b;
        do {
            b = buf.readByte();
            n |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        byte[] bytes = new byte[n];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
