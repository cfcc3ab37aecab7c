// Stand-in, not the game
package net.minecraft.world.item;
public class Items {
	public static final Item DIAMOND = new Item("diamond"), EMERALD = new Item("emerald"), GOLD_INGOT = new Item("gold_ingot"), DIRT = new Item("dirt");
}
