// Stand-in, not the game
package net.minecraft.server.level;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
public class ServerPlayer extends net.minecraft.world.entity.player.Player {
	private final MinecraftServer server;
	public final Minecraft client = new Minecraft(this);
	private int containerCounter;
	public ServerPlayer(MinecraftServer server, com.mojang.authlib.GameProfile profile) { super(profile); this.server = server; }
	public MinecraftServer getServer() { return server; }
	public net.minecraft.world.level.Level level() { return server.overworld; }
	/**
	 * Always 0, 64, 0, not the player's real position.
	 */
	public BlockPos blockPosition() { return new BlockPos(0, 64, 0); }
	public boolean hasDisconnected() { return !server.getPlayerList().getPlayers().contains(this); }
	public void sendSystemMessage(net.minecraft.network.chat.Component message) { server.out.append("[" + getGameProfile().name() + "] " + message.getString() + "\n"); }
	/**
	 * Builds the client screen directly instead of sending an open-screen packet.
	 */
	public java.util.OptionalInt openMenu(net.minecraft.world.MenuProvider provider, BlockPos pos) {
		closeContainer();
		containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
		(client.screen = net.neoforged.neoforge.client.event.RegisterMenuScreensEvent.create(containerMenu, getInventory(), provider.getDisplayName())).rebuildWidgets();
		return java.util.OptionalInt.of(containerMenu.containerId);
	}
	public void closeContainer() { client.screen = null; if (containerMenu != null) containerMenu.removed(this); containerMenu = null; }
}
