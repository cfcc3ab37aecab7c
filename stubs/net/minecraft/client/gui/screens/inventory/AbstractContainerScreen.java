// Stand-in, not the game
package net.minecraft.client.gui.screens.inventory;
import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
public abstract class AbstractContainerScreen<T extends net.minecraft.world.inventory.AbstractContainerMenu> {
	protected final T menu;
	protected final Component title;
	protected final Font font = new Font();
	protected int leftPos, topPos;
	private final List<AbstractWidget> widgets = new ArrayList<>();
	protected AbstractContainerScreen(T menu, net.minecraft.world.entity.player.Inventory inventory, Component title) { this.menu = menu; this.title = title; }
	public Component getTitle() { return title; }
	public List<AbstractWidget> children() { return widgets; }
	protected void init() { }
	public void rebuildWidgets() { widgets.clear(); init(); }
	protected <W extends AbstractWidget> W addRenderableWidget(W widget) { widgets.add(widget); return widget; }
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		renderLabels(graphics, mouseX, mouseY);
		widgets.forEach(widget -> graphics.drawString(font, widget.toString(), 0, 0, -1, false));
		for (int i = 0; i < menu.slots.size(); i++)
			if (!menu.slots.get(i).getItem().isEmpty())
				graphics.drawString(font, "slot " + i + ": " + menu.slots.get(i).getItem(), 0, 0, -1, false);
	}
	/**
	 * Only key code 'E' closes the menu here; the game's screen closes on its bound inventory key
	 * and on Escape instead.
	 */
	public boolean keyPressed(net.minecraft.client.input.KeyEvent event) { if (event.key() == 'E') net.minecraft.client.Minecraft.getInstance().player.closeContainer(); return event.key() == 'E'; }
	protected abstract void renderLabels(GuiGraphics graphics, int mouseX, int mouseY);
}
