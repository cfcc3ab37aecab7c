/*
 * Registers the mod's three menu types and defines MenuAccessor, their shared base. On the server,
 * sendMenuStateUpdate stores a named value in the menu's map and pushes it to the player's client.
 * There, MenuStateUpdateMessage writes the value into the same map, so screens can read it with
 * getMenuState. Closing a request menu on the server reports to PrivateTradeRequestManager.
 */
package com.beltafen.privatetrade.init;

import com.beltafen.privatetrade.BeltafenPrivateTradeMod;
import com.beltafen.privatetrade.PrivateTradeRequestManager;
import com.beltafen.privatetrade.network.MenuStateUpdateMessage;
import com.beltafen.privatetrade.world.inventory.*;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.registries.*;

import java.util.*;

public class BeltafenPrivateTradeModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Identifier.fromNamespaceAndPath("minecraft", "menu"), BeltafenPrivateTradeMod.MODID);
	public static final DeferredHolder<MenuType<?>, MenuType<PrivateTradeMenu>> PRIVATE_TRADE = REGISTRY.register("private_trade", () -> IMenuTypeExtension.create(PrivateTradeMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TradeRequest1Menu>> TRADE_REQUEST_1 = REGISTRY.register("trade_request_1", () -> IMenuTypeExtension.create(TradeRequest1Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TradeRequest2Menu>> TRADE_REQUEST_2 = REGISTRY.register("trade_request_2", () -> IMenuTypeExtension.create(TradeRequest2Menu::new));
	public abstract static class MenuAccessor extends AbstractContainerMenu {
		/**
		 * Keys join the element type and the name with a colon, e.g. type 2 and "request_deadline"
		 * give "2:request_deadline".
		 */
		public final Map<String, Object> menuState = new HashMap<>();
		protected MenuAccessor(MenuType<?> menuType, int id) {
			super(menuType, id);
		}
		/**
		 * Stores the value locally first, so server-side reads see it even when no packet goes
		 * out; on the client this only updates the local map.
		 */
		public void sendMenuStateUpdate(Player player, int elementType, String name, Object elementState, boolean needClientUpdate) {
			menuState.put(elementType + ":" + name, elementState);
			if (player instanceof ServerPlayer serverPlayer)
				PacketDistributor.sendToPlayer(serverPlayer, new MenuStateUpdateMessage(elementType, name, elementState));
		}
		/**
		 * Unchecked cast: T follows the default, so a stored value of another type fails with
		 * ClassCastException where the caller uses it.
		 */
		public <T> T getMenuState(int elementType, String name, T defaultValue) {
			return (T) menuState.getOrDefault(elementType + ":" + name, defaultValue);
		}
		/**
		 * Always true, so the game's validity check never closes these menus.
		 */
		public boolean stillValid(Player player) {
			return true;
		}
		public ItemStack quickMoveStack(Player player, int index) {
			return ItemStack.EMPTY;
		}
		public void removed(Player player) {
			super.removed(player);
			// The private-trade menu is excluded; the flag tells the manager whether the closed
			// menu was a TradeRequest1Menu.
			if (player instanceof ServerPlayer serverPlayer && !(this instanceof PrivateTradeMenu))
				PrivateTradeRequestManager.requestMenuClosed(serverPlayer, this instanceof TradeRequest1Menu);
		}
	}
}
