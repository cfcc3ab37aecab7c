// Stand-in, not the game
package com.mojang.authlib;
public record GameProfile(java.util.UUID id, String name) { }
