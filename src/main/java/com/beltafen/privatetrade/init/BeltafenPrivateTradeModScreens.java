/*
 * On the client only, binds each of the three trade menu types to the screen constructor used when
 * that menu opens, and declares an accessor interface for pushing named state into a screen.
 */
package com.beltafen.privatetrade.init;

import com.beltafen.privatetrade.client.gui.PrivateTradeScreen;
import com.beltafen.privatetrade.client.gui.TradeRequest1Screen;
import com.beltafen.privatetrade.client.gui.TradeRequest2Screen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(Dist.CLIENT)
public class BeltafenPrivateTradeModScreens {
	@SubscribeEvent
	public static void clientLoad(RegisterMenuScreensEvent event) {
		event.register(BeltafenPrivateTradeModMenus.PRIVATE_TRADE.get(), PrivateTradeScreen::new);
		event.register(BeltafenPrivateTradeModMenus.TRADE_REQUEST_1.get(), TradeRequest1Screen::new);
		event.register(BeltafenPrivateTradeModMenus.TRADE_REQUEST_2.get(), TradeRequest2Screen::new);
	}

	/**
	 * Lets callers update a screen's state by element type and name without knowing which of the
	 * three screen classes is open.
	 */
	public interface ScreenAccessor {
		void updateMenuState(int elementType, String name, Object elementState);
	}
}
