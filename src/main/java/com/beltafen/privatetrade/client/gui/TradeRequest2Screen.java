/*
 * Client screen for an incoming trade request: it shows a name from NameProcedure and two buttons
 * that each send a TradeRequest2ButtonMessage to the server carrying the pressed button's index.
 * The screen keeps no state of its own.
 */
package com.beltafen.privatetrade.client.gui;

import com.beltafen.privatetrade.network.TradeRequest2ButtonMessage;
import com.beltafen.privatetrade.procedures.NameProcedure;
import com.beltafen.privatetrade.world.inventory.TradeRequest2Menu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

public class TradeRequest2Screen extends AbstractContainerScreen<TradeRequest2Menu> {
	public TradeRequest2Screen(TradeRequest2Menu container, Inventory inventory, Component text) {
		super(container, inventory, text);
	}
	protected void init() {
		super.init();
		// Accept sends index 0 and Decline index 1; whatever handles the message must use the same
		// numbering.
		addRenderableWidget(Button.builder(Component.literal("Accept"), e -> ClientPacketDistributor.sendToServer(new TradeRequest2ButtonMessage(0))).bounds(leftPos + 8, topPos + 40, 60, 20).build());
		addRenderableWidget(Button.builder(Component.literal("Decline"), e -> ClientPacketDistributor.sendToServer(new TradeRequest2ButtonMessage(1))).bounds(leftPos + 108, topPos + 40, 60, 20).build());
	}
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Drawn at y 20, above the buttons that start at y 40.
		guiGraphics.drawString(font, NameProcedure.execute(), 8, 20, -12829636, false);
	}
	/**
	 * Left empty, so no background is drawn behind the buttons.
	 */
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
	}
}
