// Stand-in, not the game
package net.minecraft.network;
public record Connection(net.minecraft.server.level.ServerPlayer player) {
	public void disconnect(net.minecraft.network.chat.Component reason) { player.closeContainer(); player.getServer().getPlayerList().getPlayers().remove(player); }
}
