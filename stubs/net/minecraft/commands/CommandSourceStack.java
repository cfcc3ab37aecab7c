// Stand-in, not the game
package net.minecraft.commands;
public record CommandSourceStack(net.minecraft.server.level.ServerPlayer getPlayer) { }
