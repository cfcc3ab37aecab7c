/*
 * Carries one menu-state entry from server to client. The value travels as text and is decoded by
 * element type: 0 stays a string, 1 becomes a boolean, and any other type becomes a double. On
 * arrival the client stores it in the open MenuAccessor's map. If the current screen is a
 * ScreenAccessor, the screen is told as well.
 */
package com.beltafen.privatetrade.network;

import com.beltafen.privatetrade.BeltafenPrivateTradeMod;
import com.beltafen.privatetrade.init.*;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record MenuStateUpdateMessage(int elementType, String name, Object elementState) implements CustomPacketPayload {
	public static final Type<MenuStateUpdateMessage> TYPE = new Type<>(Identifier.fromNamespaceAndPath(BeltafenPrivateTradeMod.MODID, "menu_state_update"));
	public static final StreamCodec<RegistryFriendlyByteBuf, MenuStateUpdateMessage> STREAM_CODEC = StreamCodec.of((buffer, message) -> {
		buffer.writeInt(message.elementType);
		buffer.writeUtf(message.name);
		// Every value goes through String.valueOf, so a null becomes "null" and an Integer 5 sent
		// with type 2 comes back as 5.0.
		buffer.writeUtf(String.valueOf(message.elementState));
	}, buffer -> {
		int elementType = buffer.readInt();
		String name = buffer.readUtf(), state = buffer.readUtf();
		// Text that is not a number under type 2 or above throws NumberFormatException while
		// decoding.
		return new MenuStateUpdateMessage(elementType, name, elementType == 0 ? state : elementType == 1 ? Boolean.parseBoolean(state) : Double.parseDouble(state));
	});
	public Type<MenuStateUpdateMessage> type() {
		return TYPE;
	}
	private static void handle(MenuStateUpdateMessage message, IPayloadContext context) {
		// Updates are dropped unless they arrive client-side while a MenuAccessor is open; the key
		// uses the same type:name format as MenuAccessor.
		if (context.flow() == PacketFlow.CLIENTBOUND && context.player().containerMenu instanceof BeltafenPrivateTradeModMenus.MenuAccessor menu) {
			menu.menuState.put(message.elementType + ":" + message.name, message.elementState);
			if (Minecraft.getInstance().screen instanceof BeltafenPrivateTradeModScreens.ScreenAccessor screen)
				screen.updateMenuState(message.elementType, message.name, message.elementState);
		}
	}
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BeltafenPrivateTradeMod.addNetworkMessage(TYPE, STREAM_CODEC, MenuStateUpdateMessage::handle);
	}
}
