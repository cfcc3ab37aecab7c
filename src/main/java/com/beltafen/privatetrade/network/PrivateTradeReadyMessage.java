/*
 * Carries a player's ready flag from client to server during a private trade. The codec writes the
 * single boolean. The handler drops packets not flowing toward the server, then on the server
 * thread passes the flag to the trade request manager, but only while the sender still has the
 * private trade menu open. Registration happens once, at common setup.
 */
package com.beltafen.privatetrade.network;

import com.beltafen.privatetrade.BeltafenPrivateTradeMod;
import com.beltafen.privatetrade.PrivateTradeRequestManager;
import com.beltafen.privatetrade.world.inventory.PrivateTradeMenu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record PrivateTradeReadyMessage(boolean ready) implements CustomPacketPayload {

	public static final Type<PrivateTradeReadyMessage> TYPE = new Type<>(Identifier.fromNamespaceAndPath(BeltafenPrivateTradeMod.MODID, "private_trade_ready"));
	/**
	 * Encodes as one boolean; reader and writer must stay in matching order.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, PrivateTradeReadyMessage> STREAM_CODEC = StreamCodec.of(
			(RegistryFriendlyByteBuf buffer, PrivateTradeReadyMessage message) -> buffer.writeBoolean(message.ready),
			(RegistryFriendlyByteBuf buffer) -> new PrivateTradeReadyMessage(buffer.readBoolean()));

	@Override
	public Type<PrivateTradeReadyMessage> type() {
		return TYPE;
	}

	private static void handle(PrivateTradeReadyMessage message, final IPayloadContext context) {
		// Packets arriving on the client side are ignored, so only the server acts on the flag.
		if (context.flow() != PacketFlow.SERVERBOUND) {
			return;
		}
		// Game state is changed on the main server thread rather than the network thread; an
		// exception thrown there disconnects the sender.
		context.enqueueWork(() -> {
			// A packet that arrives after the menu has closed does nothing instead of changing
			// ready state.
			if (context.player() instanceof ServerPlayer player && player.containerMenu instanceof PrivateTradeMenu) {
				PrivateTradeRequestManager.setReady(player, message.ready);
			}
		}).exceptionally(e -> {
			context.connection().disconnect(Component.literal("Invalid private trade state"));
			return null;
		});
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BeltafenPrivateTradeMod.addNetworkMessage(TYPE, STREAM_CODEC, PrivateTradeReadyMessage::handle);
	}
}
