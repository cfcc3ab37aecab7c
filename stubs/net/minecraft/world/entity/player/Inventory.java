// Stand-in, not the game
package net.minecraft.world.entity.player;
import net.minecraft.world.item.ItemStack;
public class Inventory extends net.minecraft.world.SimpleContainer {
	public final Player player;
	public Inventory(Player player) { super(36); this.player = player; }
	/**
	 * No stack-size limit, and leftovers vanish instead of dropping.
	 */
	public void placeItemBackInInventory(ItemStack stack) {
		for (int slot = 0; slot < 36 && !stack.isEmpty(); slot++)
			if (getItem(slot).isEmpty() || getItem(slot).is(stack.getItem())) { setItem(slot, new ItemStack(stack.getItem(), getItem(slot).getCount() + stack.getCount())); stack.shrink(stack.getCount()); }
	}
}
