// Stand-in, not the game
package net.neoforged.fml.event.lifecycle;
public class FMLCommonSetupEvent { }
