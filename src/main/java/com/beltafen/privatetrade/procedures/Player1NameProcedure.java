/*
 * Reads the first trade player's name from the client's open menu state, or returns an empty
 * string when that menu has no accessor.
 */
package com.beltafen.privatetrade.procedures;

import com.beltafen.privatetrade.init.BeltafenPrivateTradeModMenus;

import net.minecraft.client.Minecraft;

public class Player1NameProcedure {
	public static String execute() {
		if (Minecraft.getInstance().player.containerMenu instanceof BeltafenPrivateTradeModMenus.MenuAccessor menu)
			return menu.getMenuState(0, "player_1_name", "");
		return "";
	}
}
