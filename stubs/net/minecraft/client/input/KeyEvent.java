// Stand-in, not the game
package net.minecraft.client.input;
public record KeyEvent(int key) { }
