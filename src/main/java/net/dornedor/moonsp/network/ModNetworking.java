/*
 * Sets up one Forge network channel and registers four server-to-client message types on it, each
 * with its encoder, decoder and handler. Message ids come from a counter in registration order,
 * and the same code runs on both sides, so reordering or inserting a registration shifts every
 * later id. register() has to run before sendTo is used, and sendTo delivers a message to one
 * player in the play-to-client direction.
 */
package net.dornedor.moonsp.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetworking {
    /**
     * Both sides accept only a version string exactly equal to this one, so peers with different
     * values refuse the channel.
     */
    private static final String PROTOCOL = "1";
    
    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder
    .named(new ResourceLocation("moonsp", "main"))
    .networkProtocolVersion(() -> PROTOCOL)
    .clientAcceptedVersions(PROTOCOL::equals)
    .serverAcceptedVersions(PROTOCOL::equals)
    .simpleChannel();

    /**
     * Next discriminator; each registration takes the current value and then increments it, so the
     * four types get 0 to 3.
     */
    private static int id = 0;

    public static void register() {
        CHANNEL.registerMessage(
            id++,
            SunriseMessage.class,
            SunriseMessage::encode,
            SunriseMessage::decode,
            SunriseMessage::handle,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

	    // Zero Surv Sync Packet
	    CHANNEL.registerMessage(
	    	id++,
	    	ZeroSurvivalSyncPacket.class,
	    	ZeroSurvivalSyncPacket::encode,
	    	ZeroSurvivalSyncPacket::decode,
	    	ZeroSurvivalSyncPacket::handle,
	    	Optional.of(NetworkDirection.PLAY_TO_CLIENT)
	    );
	    
	    // Register VisualCrackPacket
	    CHANNEL.registerMessage(
	    	id++,
	    	VisualCrackPacket.class,
	    	VisualCrackPacket::encode,
	    	VisualCrackPacket::decode,
	    	VisualCrackPacket::handle,
	    	Optional.of(NetworkDirection.PLAY_TO_CLIENT)
	    );

	    // The prison's titles and vignette, on the entering player's client
	    CHANNEL.registerMessage(
	    	id++,
	    	PrisonMessagePacket.class,
	    	PrisonMessagePacket::encode,
	    	PrisonMessagePacket::decode,
	    	PrisonMessagePacket::handle,
	    	Optional.of(NetworkDirection.PLAY_TO_CLIENT)
	    );
    }

    /**
     * Only that one player receives msg, and msg's class must be one registered in register() so
     * the channel can encode it.
     */
    public static void sendTo(ServerPlayer player, Object msg) {
        CHANNEL.sendTo(msg, player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }
}
