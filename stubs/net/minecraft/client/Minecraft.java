// Stand-in, not the game
package net.minecraft.client;
import net.minecraft.server.level.ServerPlayer;
public class Minecraft {
	private static Minecraft instance;
	public final ServerPlayer player;
	public net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<?> screen;
	public Minecraft(ServerPlayer player) { this.player = player; }
	/**
	 * Null outside run() here, unlike the game's singleton.
	 */
	public static Minecraft getInstance() { return instance; }
	public void run(Runnable work) { Minecraft previous = instance; instance = this; work.run(); instance = previous; }
}
