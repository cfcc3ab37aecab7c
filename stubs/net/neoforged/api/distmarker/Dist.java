// Stand-in, not the game
package net.neoforged.api.distmarker;
public enum Dist { CLIENT }
