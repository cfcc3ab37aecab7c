/*
 * Sends a button press from the client to the server as a single int and runs the matching
 * procedure there: 0 accepts, 1 declines, and any other ID does nothing.
 */
package com.beltafen.privatetrade.network;

import com.beltafen.privatetrade.BeltafenPrivateTradeMod;
import com.beltafen.privatetrade.procedures.*;

import net.minecraft.network.RegistryFriendlyByteBuf;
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
public record TradeRequest2ButtonMessage(int buttonID) implements CustomPacketPayload {
	public static final Type<TradeRequest2ButtonMessage> TYPE = new Type<>(Identifier.fromNamespaceAndPath(BeltafenPrivateTradeMod.MODID, "trade_request_2_buttons"));
	public static final StreamCodec<RegistryFriendlyByteBuf, TradeRequest2ButtonMessage> STREAM_CODEC = StreamCodec.of((buffer, message) -> buffer.writeInt(message.buttonID), buffer -> new TradeRequest2ButtonMessage(buffer.readInt()));
	public Type<TradeRequest2ButtonMessage> type() {
		return TYPE;
	}
	private static void handle(TradeRequest2ButtonMessage message, IPayloadContext context) {
		// Only server-bound packets from a ServerPlayer go on; anything else returns without
		// acting.
		if (context.flow() != PacketFlow.SERVERBOUND || !(context.player() instanceof ServerPlayer player))
			return;
		// The two IDs are distinct, so each packet runs at most one procedure.
		if (message.buttonID == 0)
			AcceptButtonProcedure.execute(player);
		if (message.buttonID == 1)
			DeclineButtonProcedure.execute(player);
	}
	/**
	 * Registered during common setup through the mod's addNetworkMessage, together with its codec
	 * and handler.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BeltafenPrivateTradeMod.addNetworkMessage(TYPE, STREAM_CODEC, TradeRequest2ButtonMessage::handle);
	}
}
