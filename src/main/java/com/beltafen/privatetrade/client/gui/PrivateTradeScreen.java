/*
 * Shows an open trade on the client. It draws both traders' names, a Ready checkbox for the local
 * player that sends each new value to the server, and a read-only checkbox that mirrors the
 * partner's flag. Both boxes start from menu state sent by the server, and any state update
 * rebuilds every widget so they show the latest values.
 */
package com.beltafen.privatetrade.client.gui;

import com.beltafen.privatetrade.init.BeltafenPrivateTradeModScreens;
import com.beltafen.privatetrade.network.PrivateTradeReadyMessage;
import com.beltafen.privatetrade.procedures.*;
import com.beltafen.privatetrade.world.inventory.PrivateTradeMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

public class PrivateTradeScreen extends AbstractContainerScreen<PrivateTradeMenu> implements BeltafenPrivateTradeModScreens.ScreenAccessor {
	public PrivateTradeScreen(PrivateTradeMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
	}
	protected void init() {
		super.init();
		// Picks which stored flag is ours; if the state is missing it defaults to true, so the
		// left box reads Player1Check.
		boolean ownIsPlayer1 = menu.getMenuState(1, "OwnIsPlayer1", true);
		addRenderableWidget(Checkbox.builder(Component.literal("Ready"), font).pos(leftPos + 8, topPos + 74).selected(menu.getMenuState(1, ownIsPlayer1 ? "Player1Check" : "Player2Check", false))
				.onValueChange((checkbox, value) -> ClientPacketDistributor.sendToServer(new PrivateTradeReadyMessage(value))).build());
		// Inactive and built without a change handler, so the partner's box only displays state
		// and never sends anything.
		addRenderableWidget(Checkbox.builder(Component.literal("Ready"), font).pos(leftPos + 116, topPos + 74).selected(menu.getMenuState(1, ownIsPlayer1 ? "Player2Check" : "Player1Check", false)).build()).active = false;
	}
	public void updateMenuState(int elementType, String name, Object elementState) {
		// Rebuilding re-runs init, which rereads both flags whatever element changed.
		rebuildWidgets();
	}
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// The x values 8 and 116 match the left edges of the own and mirrored 3x3 offer grids in
		// PrivateTradeMenu, so each name heads its side.
		guiGraphics.drawString(font, Player1NameProcedure.execute(), 8, 6, -12829636, false);
		guiGraphics.drawString(font, Player2NameProcedure.execute(), 116, 6, -12829636, false);
	}
	/**
	 * Nothing is drawn behind the widgets and labels.
	 */
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
	}
}
