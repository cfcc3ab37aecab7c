// Stand-in, not the game
package net.minecraft.server.level;
public record ServerLevel(net.minecraft.server.MinecraftServer getServer) implements net.minecraft.world.level.Level { }
