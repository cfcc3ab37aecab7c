// Stand-in, not the game
package net.minecraft.client.gui.components;
public class EditBox extends AbstractWidget {
	private String value = "";
	private int maxLength = 32;
	public boolean focused;
	public EditBox(net.minecraft.client.gui.Font font, int x, int y, int width, int height, net.minecraft.network.chat.Component message) { super(message); }
	public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
	public void setValue(String text) { value = text.substring(0, Math.min(text.length(), maxLength)); }
	public String getValue() { return value; }
	public boolean isFocused() { return focused; }
	/**
	 * Ignores every key and returns false, unlike the game's EditBox.
	 */
	public boolean keyPressed(net.minecraft.client.input.KeyEvent event) { return false; }
	public String toString() { return "[" + getMessage().getString() + ": " + value + "]"; }
}
