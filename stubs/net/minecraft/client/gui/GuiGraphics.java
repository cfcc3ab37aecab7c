// Stand-in, not the game
package net.minecraft.client.gui;
public class GuiGraphics {
	public final StringBuilder text = new StringBuilder();
	/**
	 * Records non-empty text instead of drawing it.
	 */
	public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) { if (!text.isEmpty()) this.text.append(text).append('\n'); }
}
