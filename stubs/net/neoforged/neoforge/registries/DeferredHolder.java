// Stand-in, not the game
package net.neoforged.neoforge.registries;
public class DeferredHolder<R, T extends R> {
	T value;
	/**
	 * Null before registration here; NeoForge throws instead.
	 */
	public T get() { return value; }
}
