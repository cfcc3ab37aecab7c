/*
 * Slotless menu behind the trade request screen: it only binds the TRADE_REQUEST_2 type to the
 * window id and ignores the extra data.
 */
package com.beltafen.privatetrade.world.inventory;

import com.beltafen.privatetrade.init.BeltafenPrivateTradeModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class TradeRequest2Menu extends BeltafenPrivateTradeModMenus.MenuAccessor {
	public TradeRequest2Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BeltafenPrivateTradeModMenus.TRADE_REQUEST_2.get(), id);
	}
}
