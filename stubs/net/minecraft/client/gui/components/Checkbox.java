// Stand-in, not the game
package net.minecraft.client.gui.components;
import net.minecraft.network.chat.Component;
public class Checkbox extends AbstractWidget {
	private boolean selected;
	private OnValueChange onValueChange;
	private Checkbox(Component message) { super(message); }
	public static Checkbox builder(Component message, net.minecraft.client.gui.Font font) { return new Checkbox(message); }
	/**
	 * The position is ignored in this stub.
	 */
	public Checkbox pos(int x, int y) { return this; }
	public Checkbox selected(boolean selected) { this.selected = selected; return this; }
	public Checkbox onValueChange(OnValueChange onValueChange) { this.onValueChange = onValueChange; return this; }
	public Checkbox build() { return this; }
	public void onClick() { onValueChange.onValueChange(this, selected = !selected); }
	public String toString() { return (selected ? "[x] " : "[ ] ") + getMessage().getString(); }
	public interface OnValueChange { void onValueChange(Checkbox checkbox, boolean value); }
}
