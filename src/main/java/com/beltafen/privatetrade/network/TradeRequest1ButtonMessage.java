/*
 * Sends a trade request from the request menu. The client names a target player, and the server,
 * on its main thread, hands the sender and that name to the trade request manager. The name is
 * limited to 16 characters on the wire. The request is acted on only if the packet flows to the
 * server and the sender still has the request menu open. An exception during handling disconnects
 * the sender.
 */
package com.beltafen.privatetrade.network;

import com.beltafen.privatetrade.BeltafenPrivateTradeMod;
import com.beltafen.privatetrade.PrivateTradeRequestManager;
import com.beltafen.privatetrade.world.inventory.TradeRequest1Menu;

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
public record TradeRequest1ButtonMessage(String playerName) implements CustomPacketPayload {

	public static final Type<TradeRequest1ButtonMessage> TYPE = new Type<>(Identifier.fromNamespaceAndPath(BeltafenPrivateTradeMod.MODID, "send_trade_request"));
	/**
	 * Both sides cap the string at 16 characters, so a longer name fails on encode, and an
	 * oversized incoming one fails on decode before reaching the handler.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, TradeRequest1ButtonMessage> STREAM_CODEC = StreamCodec.of(
			(RegistryFriendlyByteBuf buffer, TradeRequest1ButtonMessage message) -> buffer.writeUtf(message.playerName, 16),
			(RegistryFriendlyByteBuf buffer) -> new TradeRequest1ButtonMessage(buffer.readUtf(16)));

	@Override
	public Type<TradeRequest1ButtonMessage> type() {
		return TYPE;
	}

	private static void handle(TradeRequest1ButtonMessage message, final IPayloadContext context) {
		if (context.flow() != PacketFlow.SERVERBOUND) {
			return;
		}
		context.enqueueWork(() -> {
			// Requiring the request menu to be open ties the request to that screen's button.
			if (context.player() instanceof ServerPlayer player && player.containerMenu instanceof TradeRequest1Menu) {
				PrivateTradeRequestManager.send(player, message.playerName);
			}
		}).exceptionally(e -> {
			context.connection().disconnect(Component.literal("Invalid trade request"));
			return null;
		});
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BeltafenPrivateTradeMod.addNetworkMessage(TYPE, STREAM_CODEC, TradeRequest1ButtonMessage::handle);
	}
}
