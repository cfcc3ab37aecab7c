// Stand-in, not the game
package net.neoforged.bus.api;
public interface IEventBus {
	void post(Object event);
}
