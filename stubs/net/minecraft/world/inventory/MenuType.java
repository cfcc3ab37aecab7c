// Stand-in, not the game
package net.minecraft.world.inventory;
public class MenuType<T extends AbstractContainerMenu> { }
