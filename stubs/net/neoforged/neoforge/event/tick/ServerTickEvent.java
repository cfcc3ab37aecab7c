// Stand-in, not the game
package net.neoforged.neoforge.event.tick;
public class ServerTickEvent {
	public record Post(net.minecraft.server.MinecraftServer getServer) { }
}
