/*
 * Reads the sender name from the client's open menu state, returning an empty string when that
 * menu has no state accessor.
 */
package com.beltafen.privatetrade.procedures;

import com.beltafen.privatetrade.init.BeltafenPrivateTradeModMenus;

import net.minecraft.client.Minecraft;

public class NameProcedure {
	public static String execute() {
		if (Minecraft.getInstance().player.containerMenu instanceof BeltafenPrivateTradeModMenus.MenuAccessor menu)
			return menu.getMenuState(0, "sender_name", "");
		return "";
	}
}
