/*
 * Syncs one on/off flag from server to client as a single boolean and passes it to
 * ClientZeroSurvivalHandler on the client main thread.
 */
package net.dornedor.moonsp.network;

import java.util.function.Supplier;

import net.dornedor.moonsp.client.ClientZeroSurvivalHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ZeroSurvivalSyncPacket {
	private final boolean active;
	
	public ZeroSurvivalSyncPacket(boolean active) {
		this.active = active;
	}
	
	public static void encode(ZeroSurvivalSyncPacket pkt, FriendlyByteBuf buf) {
		buf.writeBoolean(pkt.active);
	}
	
	public static ZeroSurvivalSyncPacket decode(FriendlyByteBuf buf) {
		return new ZeroSurvivalSyncPacket(buf.readBoolean());
	}
	
	public static void handle(ZeroSurvivalSyncPacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
		NetworkEvent.Context ctx = ctxSupplier.get();
		ctx.enqueueWork(() -> {
			// When this field is null the update is simply dropped; it is not stored or retried
			// later.
			if (Minecraft.m_91087_().f_91074_ == null) return;
			
			// Call the client handler method to set active state
			ClientZeroSurvivalHandler.setZeroSurvivalActive(pkt.active);
		});
		ctx.setPacketHandled(true);
	}
}
