/*
 * Sets the mod up and runs its server-side timing. The constructor registers the menu types on the
 * mod bus. Payload registrations queued through addNetworkMessage are replayed only when
 * RegisterPayloadHandlersEvent fires, so they must be queued before then. Each server tick counts
 * down delayed actions, runs the due ones and then lets PrivateTradeRequestManager advance.
 */
package com.beltafen.privatetrade;

import com.beltafen.privatetrade.init.BeltafenPrivateTradeModMenus;

import net.minecraft.commands.Commands;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import java.util.*;
import java.util.function.Consumer;

@EventBusSubscriber
@Mod(BeltafenPrivateTradeMod.MODID)
public class BeltafenPrivateTradeMod {
	public static final String MODID = "beltafen_private_trade";
	private static final List<Consumer<PayloadRegistrar>> MESSAGES = new ArrayList<>();
	/**
	 * Keyed by the action itself, so queuing the same Runnable instance again resets its countdown
	 * rather than running it twice; HashMap order means actions due on one tick run in no fixed
	 * order.
	 */
	private static final Map<Runnable, Integer> WORK_QUEUE = new HashMap<>();
	public BeltafenPrivateTradeMod(IEventBus modEventBus) {
		BeltafenPrivateTradeModMenus.REGISTRY.register(modEventBus);
	}
	public static <T extends CustomPacketPayload> void addNetworkMessage(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		// Each message is registered for both directions.
		MESSAGES.add(registrar -> registrar.playBidirectional(type, codec, handler));
	}
	@SubscribeEvent
	public static void registerNetworking(RegisterPayloadHandlersEvent event) {
		PayloadRegistrar registrar = event.registrar("1");
		MESSAGES.forEach(message -> message.accept(registrar));
	}
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		event.getDispatcher().register(Commands.literal("trade").executes(arguments -> {
			if (arguments.getSource().getPlayer() != null)
				PrivateTradeRequestManager.openSendRequest(arguments.getSource().getPlayer());
			// Console and other non-player sources do nothing; the command returns 0 either way.
			return 0;
		}));
	}
	public static void queueServerWork(int tick, Runnable action) {
		// The count drops by one before each check, so a tick of 3 runs at the end of the third
		// tick from now, and 0 or less runs on the next tick.
		WORK_QUEUE.put(action, tick);
	}
	@SubscribeEvent
	public static void tick(ServerTickEvent.Post event) {
		List<Runnable> due = new ArrayList<>();
		WORK_QUEUE.replaceAll((action, ticks) -> ticks - 1);
		// add returns true, so an entry is removed exactly when it is due and is collected in the
		// same step.
		WORK_QUEUE.entrySet().removeIf(work -> work.getValue() <= 0 && due.add(work.getKey()));
		// Due actions run only after the map is updated, so an action may queue more work without
		// breaking the iteration.
		due.forEach(Runnable::run);
		PrivateTradeRequestManager.serverTick(event.getServer());
	}
}
