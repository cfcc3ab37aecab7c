// Stand-in, not the game
package net.neoforged.neoforge.network.registration;
import java.util.*;
import net.minecraft.network.*;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.*;
public class PayloadRegistrar {
	private static final Map<Object, IPayloadHandler<CustomPacketPayload>> CHANNELS = new HashMap<>();
	/**
	 * Keeps one handler per type that round-trips each payload through its codec and handles it at
	 * once.
	 */
	public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type, net.minecraft.network.codec.StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
		CHANNELS.put(type, (payload, context) -> {
			RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(io.netty.buffer.Unpooled.buffer());
			reader.encode(buffer, (T) payload);
			handler.handle(reader.decode(buffer), context);
		});
		return this;
	}
	public static void send(CustomPacketPayload payload, boolean toClient, net.minecraft.server.level.ServerPlayer connection) {
		connection.client.run(() -> CHANNELS.get(payload.type()).handle(payload, new IPayloadContext(toClient ? PacketFlow.CLIENTBOUND : PacketFlow.SERVERBOUND, connection, new Connection(connection))));
	}
}
