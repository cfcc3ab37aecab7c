// Stand-in, not the game
package com.mojang.brigadier;
import java.util.*;
public class CommandDispatcher<S> {
	private final Map<String, Command<S>> commands = new HashMap<>();
	public void register(com.mojang.brigadier.builder.LiteralArgumentBuilder<S> command) { commands.put(command.literal(), command.command()); }
	/**
	 * Unknown input returns 0 here; Brigadier throws CommandSyntaxException.
	 */
	public int execute(String input, S source) { return commands.getOrDefault(input, context -> 0).run(new com.mojang.brigadier.context.CommandContext<>(source)); }
}
