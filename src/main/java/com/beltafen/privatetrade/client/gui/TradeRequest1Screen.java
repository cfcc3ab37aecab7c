/*
 * Client screen for the first trade-request step: the player types a name and Send posts it to the
 * server as a TradeRequest1ButtonMessage. Labels come from the menu's state map, which server
 * updates fill.
 */
package com.beltafen.privatetrade.client.gui;

import com.beltafen.privatetrade.network.TradeRequest1ButtonMessage;
import com.beltafen.privatetrade.world.inventory.TradeRequest1Menu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

public class TradeRequest1Screen extends AbstractContainerScreen<TradeRequest1Menu> {
	private EditBox playerName;
	public TradeRequest1Screen(TradeRequest1Menu container, Inventory inventory, Component text) {
		super(container, inventory, text);
	}
	protected void init() {
		super.init();
		playerName = addRenderableWidget(new EditBox(font, leftPos + 8, topPos + 20, 110, 20, Component.literal("Player name")));
		// Names stop at 16 characters; an empty box sends an empty name.
		playerName.setMaxLength(16);
		addRenderableWidget(Button.builder(Component.literal("Send"), e -> ClientPacketDistributor.sendToServer(new TradeRequest1ButtonMessage(playerName.getValue()))).bounds(leftPos + 122, topPos + 20, 46, 20).build());
	}
	public boolean keyPressed(KeyEvent event) {
		// Key code 256 always reaches the base screen; other keys go only to a focused box, whose
		// result is returned even if it is false.
		if (event.key() != 256 && playerName.isFocused())
			return playerName.keyPressed(event);
		return super.keyPressed(event);
	}
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.drawString(font, menu.getMenuState(0, "request_status", ""), 8, 50, -12829636, false);
		// The deadline is a double in epoch milliseconds, so the division stays fractional: 10,400
		// ms left gives 10.4, shown as 11. With no deadline, the 0.0 default goes negative and the
		// line is hidden.
		double secondsLeft = Math.ceil((menu.getMenuState(2, "request_deadline", 0.0) - System.currentTimeMillis()) / 1000);
		if (secondsLeft > 0)
			guiGraphics.drawString(font, (int) secondsLeft + " seconds left", 8, 62, -12829636, false);
	}
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
	}
}
