/*
 * Forwards a decline button press by the given server player to the trade request manager.
 */
package com.beltafen.privatetrade.procedures;

import com.beltafen.privatetrade.PrivateTradeRequestManager;

import net.minecraft.server.level.ServerPlayer;

public class DeclineButtonProcedure {
	public static void execute(ServerPlayer player) {
		PrivateTradeRequestManager.decline(player);
	}
}
