// Stand-in for Forge's SimpleChannel: really encodes and decodes; what a player receives is kept on it.
package net.minecraftforge.network.simple;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Integer, Message<?>> messages = new TreeMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    /**
     * The direction argument is ignored in this stub, while Forge uses it to limit the side a
     * message may be handled on.
     */
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        if (index < 0 || index > 255 || messages.putIfAbsent(index, new Message<>(index, type, encoder, decoder, handler)) != null)
            throw new IllegalArgumentException("Bad or duplicate message index " + index + " on " + name);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        target.players().get().forEach(p -> deliver(p, message));
    }

    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) { deliver(connection.player, message); }

    /** Host: the registered message classes, by index. */
    public List<Class<?>> messageTypes() { return messages.values().stream().<Class<?>>map(Message::type).toList(); }

    /** Encodes (index byte, then the message), decodes, keeps the result on the player and handles it if that player is the client's. */
    @SuppressWarnings("unchecked")
    private <M> void deliver(ServerPlayer target, M message) {
        Message<M> out = (Message<M>) messages.values().stream().filter(m -> m.type == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name));
        ByteBuf bytes = Unpooled.buffer();
        bytes.writeByte(out.index);
        FriendlyByteBuf buf = new FriendlyByteBuf(bytes);
        out.encoder.accept(message, buf);
        Message<Object> in = (Message<Object>) messages.get((int) bytes.readUnsignedByte());
        Object decoded = in.decoder.apply(buf);
        target.packets.add(decoded);
        // Unlike Forge, the handler runs at once on this thread, and only for the client's own
        // player; a packet for any other player is just kept on it.
        if (target == Minecraft.m_91087_().f_91074_) {
            NetworkEvent.Context ctx = new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT);
            in.handler.accept(decoded, () -> ctx);
        }
    }
}
