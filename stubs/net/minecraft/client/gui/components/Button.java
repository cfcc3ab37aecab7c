// Stand-in, not the game
package net.minecraft.client.gui.components;
import net.minecraft.network.chat.Component;
public class Button extends AbstractWidget {
	private final OnPress onPress;
	private Button(Component message, OnPress onPress) { super(message); this.onPress = onPress; }
	public static Button builder(Component message, OnPress onPress) { return new Button(message, onPress); }
	/**
	 * Ignores position and size; the game's builder stores them.
	 */
	public Button bounds(int x, int y, int width, int height) { return this; }
	public Button build() { return this; }
	public void onClick() { onPress.onPress(this); }
	public interface OnPress { void onPress(Button button); }
}
