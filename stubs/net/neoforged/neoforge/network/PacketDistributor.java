// Stand-in, not the game
package net.neoforged.neoforge.network;
public class PacketDistributor {
	/**
	 * Runs the handler in-process, with no network.
	 */
	public static void sendToPlayer(net.minecraft.server.level.ServerPlayer player, net.minecraft.network.protocol.common.custom.CustomPacketPayload payload) { net.neoforged.neoforge.network.registration.PayloadRegistrar.send(payload, true, player); }
}
