/*
 * Holds one side of a two-player trade: nine editable slots with the player's own offer, nine
 * locked slots that mirror the partner's offer, then the player's 36 inventory slots. On the
 * server each change to an own-offer slot is reported to PrivateTradeRequestManager, which can
 * fill or clear the mirror. takeOwnOffer hands the offered stacks over and empties the slots.
 * Closing the menu returns any remaining offer to the player before the manager is told.
 */
package com.beltafen.privatetrade.world.inventory;

import com.beltafen.privatetrade.PrivateTradeRequestManager;
import com.beltafen.privatetrade.init.BeltafenPrivateTradeModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class PrivateTradeMenu extends BeltafenPrivateTradeModMenus.MenuAccessor {
	private final SimpleContainer ownOffer = new SimpleContainer(9);
	private final SimpleContainer mirrorOffer = new SimpleContainer(9);
	public PrivateTradeMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BeltafenPrivateTradeModMenus.PRIVATE_TRADE.get(), id);
		for (int i = 0; i < 9; i++)
			addSlot(new Slot(ownOffer, i, 8 + i % 3 * 18, 18 + i / 3 * 18) {
				public void setChanged() {
					super.setChanged();
					// Only the server reports changes, so client-side slot updates send nothing.
					if (inv.player instanceof ServerPlayer player)
						PrivateTradeRequestManager.offerChanged(player, getContainerSlot(), getItem());
				}
			});
		for (int i = 0; i < 9; i++)
			addSlot(new Slot(mirrorOffer, i, 116 + i % 3 * 18, 18 + i / 3 * 18) {
				public boolean mayPlace(ItemStack stack) {
					// Mirror slots refuse both placing and taking, so only setMirrorOffer and
					// clearMirrorOffer change them.
					return false;
				}
				public boolean mayPickup(Player player) {
					return false;
				}
			});
		// Menu slots 18 to 53 map to inventory indices 0 to 35; indices 0 to 8 sit in the bottom
		// row at y 142, and 9 to 35 fill rows from y 84 to 120.
		for (int i = 0; i < 36; i++)
			addSlot(new Slot(inv, i, 8 + i % 9 * 18, i < 9 ? 142 : 66 + i / 9 * 18));
	}
	/**
	 * offer needs at least nine non-null entries; each is copied, so the mirror never shares a
	 * stack with the partner's own slots.
	 */
	public void setMirrorOffer(ItemStack[] offer) {
		for (int i = 0; i < 9; i++)
			mirrorOffer.setItem(i, offer[i].copy());
	}
	public void clearMirrorOffer() {
		for (int i = 0; i < 9; i++)
			mirrorOffer.setItem(i, ItemStack.EMPTY);
	}
	/**
	 * Returns the stacks themselves and empties the slots, so each item leaves the menu once;
	 * writing through the container does not call the overridden Slot.setChanged.
	 */
	public ItemStack[] takeOwnOffer() {
		ItemStack[] offer = new ItemStack[9];
		for (int i = 0; i < 9; i++) {
			offer[i] = ownOffer.getItem(i);
			ownOffer.setItem(i, ItemStack.EMPTY);
		}
		return offer;
	}
	public void removed(Player player) {
		super.removed(player);
		if (player instanceof ServerPlayer serverPlayer) {
			// The offer is returned before menuClosed runs, so by then the own-offer slots are
			// already empty.
			for (ItemStack stack : takeOwnOffer())
				serverPlayer.getInventory().placeItemBackInInventory(stack);
			PrivateTradeRequestManager.menuClosed(serverPlayer);
		}
	}
}
