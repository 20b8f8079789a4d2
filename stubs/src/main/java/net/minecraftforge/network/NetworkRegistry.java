// Stand-in for Forge's NetworkRegistry: only what moonsp calls, plus the built channels for the host.
package net.minecraftforge.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    /** Host: every channel built, by name. */
    public static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    public static class ChannelBuilder {
        private final ResourceLocation name;
        private Supplier<String> version;
        private Predicate<String> clientAccepts, serverAccepts;

        private ChannelBuilder(ResourceLocation name) { this.name = name; }

        public static ChannelBuilder named(ResourceLocation name) { return new ChannelBuilder(name); }

        public ChannelBuilder networkProtocolVersion(Supplier<String> version) { this.version = version; return this; }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> accepts) { clientAccepts = accepts; return this; }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> accepts) { serverAccepts = accepts; return this; }

        /** Client and server are this one JVM, so each side must accept the channel's own version. */
        public SimpleChannel simpleChannel() {
            String v = version.get();
            // Forge checks accepted versions against the other side while connecting, not when
            // building.
            if (!clientAccepts.test(v) || !serverAccepts.test(v)) throw new IllegalStateException("Channel " + name + " refuses version " + v);
            SimpleChannel channel = new SimpleChannel(name);
            if (CHANNELS.putIfAbsent(name, channel) != null) throw new IllegalStateException("Duplicate channel " + name);
            return channel;
        }
    }
}
