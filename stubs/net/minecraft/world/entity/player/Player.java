// Stand-in, not the game
package net.minecraft.world.entity.player;
import com.mojang.authlib.GameProfile;
public abstract class Player {
	public net.minecraft.world.inventory.AbstractContainerMenu containerMenu;
	private final GameProfile gameProfile;
	private final Inventory inventory = new Inventory(this);
	protected Player(GameProfile gameProfile) { this.gameProfile = gameProfile; }
	public GameProfile getGameProfile() { return gameProfile; }
	public java.util.UUID getUUID() { return gameProfile.id(); }
	public Inventory getInventory() { return inventory; }
}
